/*
 * Shows a confirmation bottom sheet for blocking one card, with translated title, message and
 * yes/no buttons. Yes sets a flag and asks the activity-shared CardsViewModel to block the card by
 * cardId. An observer on that view model's liveData then opens the success sheet and hands it
 * protectedCardId, the value shown in the message. No only dismisses the sheet.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.blockCard

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import cards.CardsViewModel
import cards.blockCard
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.CustomizableBottomSheetBinding
import app.core2.OperationResult
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class BlockCardBottomSheet : BottomSheetDialogFragment() {

    private lateinit var ui: CustomizableBottomSheetBinding
    private lateinit var cardId: String
    private lateinit var protectedCardId: String
    /**
     * Guards the observer. The view model is shared with the activity, and LiveData gives a new
     * observer its latest value, so a Success left over from an earlier operation would otherwise
     * open the success sheet as soon as this sheet appears.
     */
    private var blockRequested = false

    /**
     * Activity-scoped through Koin, so this sheet and the success sheet work on the same
     * CardsViewModel instance and card list.
     */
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

        // A success, once the user has confirmed blocking, opens the success sheet. The observer is
        // bound to the view lifecycle, so it stops when this sheet's view is destroyed.
        viewModel.liveData.observe(viewLifecycleOwner) {
            if (blockRequested && it is OperationResult.Success<*>) dispatch()
        }

        // Both arguments are required: if either key or the whole bundle is missing, the cast of
        // null to String throws.
        protectedCardId = arguments?.get("protectedCardId") as String
        cardId = arguments?.get("cardId") as String

        // Button listeners are attached inside this coroutine, so they only take effect once the
        // block reaches them.
        lifecycleScope.launch {
            val mask = IPSDataMapper.translations.getTranslation("CardBlock", "blockCardSubtitle")
            ui.title.gravity = Gravity.CENTER
            ui.description.gravity = Gravity.CENTER
            ui.title.text = IPSDataMapper.translations.getTranslation("CardBlock", "blockCardTitle")
            // The translated text is a format pattern; for example, a pattern "Block card %s?"
            // with id "1234" gives "Block card 1234?".
            ui.description.text = String.format(mask, protectedCardId)
            ui.editText.hide()

            ui.btnConfirm.setOnClickListener { blockCard() }
            ui.btnConfirm.text = IPSDataMapper.translations.getTranslation("General", "yes")
            ui.btnCancel.text = IPSDataMapper.translations.getTranslation("General", "no")
            ui.btnCancel.setOnClickListener { dismiss() }
        }
    }

    // Opens the success sheet once the card has been blocked.
    private fun dispatch() {
        val bundle = bundleOf()
        bundle.putString("protectedCardId", protectedCardId)
        findNavController().navigate(R.id.nav_card_block_success, bundle)
    }

    /**
     * The flag is set before the request starts, so the Success posted for this request passes the
     * observer's check.
     */
    private fun blockCard() {
        blockRequested = true
        viewModel.blockCard(cardId)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
