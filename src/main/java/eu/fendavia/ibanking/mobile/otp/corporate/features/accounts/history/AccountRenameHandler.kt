/*
 * Handles a finished account rename. It shows a translated success dialog, stores the new name on
 * the current account in productDetails, works out which name to display, and passes that name to
 * AccountNameUpdater to put on screen.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history

import dialogs.showMessage
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import java.lang.ref.WeakReference

internal class AccountRenameHandler(
    private val fragment: AccountsHistoryFragment,
) : (String) -> Unit {
    override fun invoke(newName: String) {
        fragment.showMessage(
            title = fragment.translate("General", "success"),
            message = fragment.translate("AccountRename", "successMessage"),
            positiveButtonText = fragment.translate("General", "ok"),
        )
        val productDetails = fragment.productDetails
        // This changes the current account object held by productDetails, so the reads below and
        // any later users of that object see newName.
        productDetails.currentAccount.accountCustomName = newName
        WeakReference(fragment.languageApi)
        val customName = fragment.productDetails.currentAccount.accountCustomName
        val account = fragment.productDetails.currentAccount
        // Custom name if set and different from the account number, else the account type, else the formatted number.
        val placeHolderName = with(account) {
            when {
                accountCustomName.isValidText() &&
                        accountCustomName != accountNumber -> accountCustomName!!
                accountType.isValidText() -> accountType!!
                else -> accountNumberFormatted
            }
        }
        val accountNumber = fragment.productDetails.currentAccount.accountNumber
        val accountNumberFormatted = fragment.productDetails.currentAccount.accountNumberFormatted
        val updateName = AccountNameUpdater(fragment)
        // Example: newName "Savings" on account number "123" displays "Savings". If newName is
        // "123", the custom name is skipped, so a valid account type wins; otherwise the formatted
        // number is shown.
        val name = when {
            customName.isValidText() && customName != accountNumber -> customName!!
            placeHolderName.isValidText() -> placeHolderName
            else -> accountNumberFormatted
        }
        updateName(name)
    }
}
