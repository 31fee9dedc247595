/*
 * Builds the rename dialog for one account's custom name on top of RenameDialog, which receives
 * the onRename callback. Title, message and hint are looked up through the inherited languageApi
 * under the "AccountRename" group. On confirm, the text in the binding's custom name field and the
 * account number go to the custom name view model.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.rename

import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.rename.RenameDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.rename.ManageRetailAccountCustomNameViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class AccountRenameDialog(
    private val account: AccountBalanceItem,
    onRename: (String) -> Unit
) : RenameDialog(onRename) {

    /**
     * The Koin lazy delegate yields one instance per dialog. getViewState hands it to the base
     * dialog, and onConfirm issues the save through it, so the state the base dialog gets is the
     * same one that does the save.
     */
    private val viewModelLazy = viewModel<ManageRetailAccountCustomNameViewModel>()

    override fun getViewState(): ResourceViewModel<Any> {
        return viewModelLazy.value
    }

    override fun getTitle(): String {
        return languageApi.getText("AccountRename", "title")
    }

    override fun getMessage(): String {
        return languageApi.getText("AccountRename", "message")
    }

    override fun getHint(): String {
        return languageApi.getText("AccountRename", "fieldHint")
    }

    override fun setupInput() {

    }

    override fun onConfirm() {
        // The name is keyed by the raw account number, the same value the list compares custom names against.
        viewModelLazy.value.manageRetailAccountCustomName(renameDialogBinding.customNameField.getText(), account.accountNumber)
    }
}
