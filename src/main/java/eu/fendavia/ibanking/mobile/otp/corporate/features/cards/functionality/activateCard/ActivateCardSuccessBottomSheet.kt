/*
 * Shows a success bottom sheet after a card is activated. It reads the protected card id from the
 * fragment arguments, then fills the title, description and button with translated texts, leaving
 * only one large button that dismisses the sheet. On any dismissal, it changes the status of the
 * first card in the activity-shared card list and posts a menu refresh event carrying that list
 * over EventBus.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.activateCard

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.CustomizableBottomSheetBinding
import cards.viewmodel.CardItemViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dashboard.actions2.CardListAction
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class ActivateCardSuccessBottomSheet : BottomSheetDialogFragment() {
    companion object {
        /**
         * Position in cardItems that onDismiss updates; the list must be non-empty when the sheet
         * closes, or indexing throws.
         */
        private const val defaultIndex = 0
    }

    private lateinit var ui: CustomizableBottomSheetBinding
    private lateinit var protectedCardId: String
    /**
     * Scoped to the hosting activity through Koin, so this is the same card list instance other
     * fragments of that activity hold.
     */
    private val viewModel: CardItemViewModel by sharedViewModel()

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ui = CustomizableBottomSheetBinding.inflate(inflater, container)
        return ui.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Callers must pass a String under "protectedCardId"; if the arguments or the key are
        // missing, the cast of null to String throws.
        protectedCardId = arguments?.get("protectedCardId") as String

        // The UI setup runs in a coroutine tied to the fragment lifecycle, so it stops if the
        // fragment is destroyed first.
        lifecycleScope.launch {
            val textMessage =
                IPSDataMapper.getTranslations().getText("CardBlock", "unblockSuccessMessage")

            ui.title.gravity = Gravity.CENTER
            ui.description.gravity = Gravity.CENTER

            ui.title.text = IPSDataMapper.getTranslations().getText("General", "bottomSheetSuccess")
            // The translated message is used as a format pattern; with a "%s" placeholder the card
            // id is inserted, and without one the id is silently ignored.
            ui.description.text = String.format(textMessage, protectedCardId)

            // The shared binding layout also holds an input field and a two-button row, which this
            // confirmation does not use.
            ui.editText.hide()
            ui.btnCancel.hide()
            ui.btnConfirm.hide()

            ui.btnLarge.show()
            ui.btnLarge.setOnClickListener { dismiss() }
            ui.btnLarge.text = IPSDataMapper.getTranslations().getText("General", "ok")

        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Mark the activated card as active and refresh the card list
        viewModel.cardItems[defaultIndex].status = "AKTIVNA"
        // Subscribers receive the same list object that was just modified, not a copy.
        EventBus.getDefault().post(CardListAction.RefreshMenu(viewModel.cardItems))
    }
}
