/*
 * A no-argument callback that reloads turnover through the fragment's loadTurnover on every call.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history

internal class NoContentReloadAction(
    private val fragment: AccountsHistoryFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.loadTurnover()
    }
}
