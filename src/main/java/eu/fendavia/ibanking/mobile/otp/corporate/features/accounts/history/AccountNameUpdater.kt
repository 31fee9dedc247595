/*
 * Writes the given name into the account item's name text view in the fragment binding.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history

internal class AccountNameUpdater(
    private val fragment: AccountsHistoryFragment,
) : (String) -> Unit {
    override fun invoke(name: String) {
        fragment.binding.accountItem.name.text = name
    }
}
