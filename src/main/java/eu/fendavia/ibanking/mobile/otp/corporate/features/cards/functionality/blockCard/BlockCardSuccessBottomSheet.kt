/*
 * Shows the result sheet after a card block, with a translated success title, a message built from
 * protectedCardId and a single OK button. Closing it, by the button or any other way, edits the
 * shared CardsViewModel's card list and posts that list on the default EventBus, so card list
 * subscribers can refresh.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.blockCard

import dashboard.actions2.CardListAction
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import cards.CardsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.CustomizableBottomSheetBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class BlockCardSuccessBottomSheet : BottomSheetDialogFragment() {

    private lateinit var ui: CustomizableBottomSheetBinding
    private lateinit var protectedCardId: String

    private val viewModel by sharedViewModel<CardsViewModel>()

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ui = CustomizableBottomSheetBinding.inflate(inflater, container)
        return ui.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Required argument, passed on by the block sheet; a missing value makes the cast throw.
        protectedCardId = arguments?.get("protectedCardId") as String
        lifecycleScope.launch {
            val mask = IPSDataMapper.translations.getTranslation("CardBlock", "blockSuccessMessage")
            ui.title.gravity = Gravity.CENTER
            ui.description.gravity = Gravity.CENTER
            ui.title.text = IPSDataMapper.translations.getTranslation("General", "bottomSheetSuccess")
            // The translated pattern receives protectedCardId as its only format argument.
            ui.description.text = String.format(mask, protectedCardId)
            ui.editText.hide()
            // The layout's two-button row is swapped for the single large button, which only
            // closes the sheet.
            ui.btnCancel.hide()
            ui.btnConfirm.hide()
            ui.btnLarge.show()
            ui.btnLarge.setOnClickListener { dismiss() }
            ui.btnLarge.text = IPSDataMapper.translations.getTranslation("General", "ok")
        }
    }

    /**
     * Runs on every dismissal of the dialog, so the list update below also happens when the sheet
     * is swiped away or tapped outside.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Marks the first listed card as blocked and refreshes the card list.
        viewModel.cards[0].status = "BLOKIRANA"
        EventBus.getDefault().post(CardListAction.RefreshMenu(viewModel.cards))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
