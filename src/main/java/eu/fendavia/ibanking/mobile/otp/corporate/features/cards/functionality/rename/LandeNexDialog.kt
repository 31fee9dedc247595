package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.rename

import androidx.lifecycle.viewModelScope

import landenex.ManageRetailCardCustomNameViewModel

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.ManageRetailCardCustomName
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.rename.RenameDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Renames the card with the ID of the given CardItem. The outcome is posted to the view model
 * rather than returned, so observers of that view model get the result.
 */
class LandeNexDialog(
    private val card: CardItem,
    onSubmit: (String) -> Unit
) : RenameDialog(onSubmit) {

    private val viewModel by viewModel<ManageRetailCardCustomNameViewModel>()

    override fun getTitle() = languageApi.translate("LandeNex", "title")

    override fun getViewModel() = viewModel

    override fun getMessage() = languageApi.translate("LandeNex", "message")

    override fun getFieldHint() = languageApi.translate("LandeNex", "fieldHint")

    override fun beforeRename() {}

    override fun onSubmit() {
        val id = card.ID
        val newCardName = (getBinding().nameInput as OutlineRoundedStyleableEditText).text

        viewModel.viewModelScope.launch {
            viewModel.postLoading()
            // This wait runs before the request starts, so the loading state shows for at least
            // three seconds.
            delay(3000)
            val result = viewModel.repository.manageRetailCardCustomName(
                ManageRetailCardCustomName(id, newCardName)
            )

            // Success posts the whole result, while failure posts only its error.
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
