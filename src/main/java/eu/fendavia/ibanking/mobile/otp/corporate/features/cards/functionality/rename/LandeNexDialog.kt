/*
 * Lets the user give a card a new custom name, using the title, message and hint texts from the
 * "LandeNex" translation group. On confirm, the text typed into the dialog's field is sent
 * together with the card's ID through the view model's repository. The dialog's view model is
 * handed to the RenameDialog base as its state source. Loading, the success resource or the error
 * are all posted to that view model.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.rename

import androidx.lifecycle.viewModelScope

import app.viewmodel.ResourceViewModel

import landenex.LandeNexViewModel

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.ManageRetailCardCustomName
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.rename.RenameDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class LandeNexDialog(
    private val card: CardItem,
    onSubmit: (String) -> Unit
) : RenameDialog(onSubmit) {

    private val viewModel by viewModel<LandeNexViewModel>()

    override fun getTitle() = languageApi.translate("LandeNex", "title")

    override fun getViewState(): ResourceViewModel<Any> = viewModel

    override fun getMessage() = languageApi.translate("LandeNex", "message")

    override fun getHint() = languageApi.translate("LandeNex", "fieldHint")

    /**
     * No extra setup of the input field is done for this dialog.
     */
    override fun setupInput() {}

    override fun onConfirm() {
        val id = card.ID
        val newCardName = renameDialogBinding.customNameField.getText()

        viewModel.viewModelScope.launch {
            viewModel.postLoading()
            // The repository call always waits three seconds after loading is posted.
            delay(3000)
            val result = viewModel.repository.manageRetailCardCustomName(
                ManageRetailCardCustomName(id, newCardName)
            )

            // A successful result is posted as a resource. Any other result posts only its error.
            when {
                result.isSuccess() -> {
                    viewModel.postResource(result)
                }
                else -> {
                    viewModel.postError(result.error)
                }
            }
        }
    }
}
