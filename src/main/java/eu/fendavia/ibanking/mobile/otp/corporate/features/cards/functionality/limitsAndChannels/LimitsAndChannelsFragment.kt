/*
 * Shows the limits-and-channels screen for the first card in the activity-shared card list and
 * routes the user to the ATM, shop (POS) or internet/notification limit screens. onViewCreated
 * registers with EventBus, reads the internet card types from system parameters, fills the header
 * from card 0 and hides the ATM and shop rows for internet-only card types. Failures from
 * CardsViewModel state open an error dialog that pops the back stack. A sticky CardUpdateEvent
 * makes the view model refresh limits for card 0. The card list must be non-empty before this view
 * is created.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.limitsAndChannels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.LimitsAndChannelsBinding
import cards.CardListViewModel
import cards.CardsEvent
import cards.CardsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.GetAllCardViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.showView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.unregisterEvents

class LimitsAndChannelsFragment : BaseFragment<Any>() {

    /**
     * Assigned in onCreateView, so any use before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LimitsAndChannelsBinding
    private val limitsViewModel by viewModel<CardsViewModel>()
    /**
     * Activity-scoped, so this fragment sees the same card list as the other card screens; every
     * read here takes index INITIAL_POSITION.
     */
    private val cardsViewModel: CardListViewModel by sharedViewModel()
    private val allCards by viewModel<GetAllCardViewModel>()
    private val systemParams: SystemParams by inject()
    var isCardImageLoaded = false
    var isNavigating = false
    var isInitialized = false
    var customName: String = ""
    /**
     * Filled from a comma-separated system parameter; stays null when the parameter lookup returns
     * null.
     */
    var internetCardTypes: List<String>? = emptyList()
    var cardType: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LimitsAndChannelsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration here is paired with unregisterEvents in onDestroyView; since the subscriber
        // is sticky, an already posted CardUpdateEvent arrives right after this call.
        EventBus.getDefault().register(this)
        internetCardTypes = systemParams.getParameterValue("InternetCardTypes")?.split(",")
        // A null card type becomes "", which matches only if the parameter holds an empty entry,
        // e.g. "A,,B" splits to ["A", "", "B"].
        cardType = cardsViewModel.cardsList[INITIAL_POSITION].cardType.orEmpty()

        // Bound to the view lifecycle so no dialog is shown after the view is gone; both error
        // cases leave the screen through popBackStack.
        limitsViewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                Failure -> {
                    error(
                        requireContext(),
                        getString(Errors.errorApiFailure),
                        functionality = { findNavController().popBackStack() }
                    )
                }

                is TransactionLimitsError -> {
                    error(
                        requireContext(),
                        it.message.toString(),
                        functionality = { findNavController().popBackStack() }
                    )
                }

                else -> {}
            }
        }

        with(binding) {
            productDetailsBackButton.setOnClickListener {
                findNavController().navigateUp()
            }
            productDetailsTitle.text = languageApi.getLabel("CardLimitsAndChannels", "title")
            limitAtmSwitch.text = languageApi.getLabel("CardLimitsAndChannels", "atm")
            limitShopsSwitch.text = languageApi.getLabel("CardLimitsAndChannels", "shops")
            limitInternetSwitch.text = languageApi.getLabel("CardLimitsAndChannels", "internet")
            productDetailsLargeHeaderCardView.showView()
            setCardImage()

            // Picks the header title: with customName "Visa 4***12" and protectedCardID "4***12"
            // the description is shown instead; a null protectedCardID becomes "", which every
            // name contains, so the description is shown then too.
            if(cardsViewModel.cardsList[INITIAL_POSITION].customName.orEmpty().contains(cardsViewModel.cardsList[INITIAL_POSITION].protectedCardID.orEmpty())){
                productDetailsHeaderPrimaryText.text = cardsViewModel.cardsList[INITIAL_POSITION].description
            } else productDetailsHeaderPrimaryText.text = cardsViewModel.cardsList[INITIAL_POSITION].customName
            productDetailsHeaderSecondaryText.text = cardsViewModel.cardsList[INITIAL_POSITION].protectedCardID
                // For internet-only card types the ATM and shop rows and their divider lines are
                // hidden, and their switches never get click listeners.
                if(internetCardTypes?.contains(cardType)!!){
                    limitAtmImage.hideView()
                    limitAtmEnable.hideView()
                    limitAtmSwitch.hideView()
                    limitDailyAtmLabel.hideView()
                    limitDailyAtmValue.hideView()
                    firstDarkModeLine.hideView()
                    limitShopsImage.hideView()
                    limitShopsEnable.hideView()
                    limitShopsSwitch.hideView()
                    limitDailyShopsLabel.hideView()
                    limitDailyShopsValue.hideView()
                    secondDarkModeLine.hideView()
                } else {
                    limitAtmSwitch.setOnClickListener { findNavController().navigate(R.id.atmTransactionLimitFragment) }
                    limitShopsSwitch.setOnClickListener {
                        val action = LimitsAndChannelsFragmentDirections.actionLimitsAndChannelsFragmentToPOSTransactionLimitFragment(
                            cardName = binding.productDetailsHeaderPrimaryText.text.toString())

                        findNavController().navigate(action) }
                }
            // Wired for every card type, passing the shown title, masked PAN and the card type
            // read in onViewCreated.
            limitInternetSwitch.setOnClickListener {
                val action = LimitsAndChannelsFragmentDirections.actionLimitsAndChannelsFragmentToTransactionNotifications(
                    cardName = binding.productDetailsHeaderPrimaryText.text.toString(),
                    cardType = cardType,
                    maskPan = binding.productDetailsHeaderSecondaryText.text.toString()
                    )

                findNavController().navigate(action) }
        }

    }

    /**
     * Loads the drawable off the main thread and sets it back on the main thread; the file name
     * comes from the card's newAccountType, e.g. "ic_card_X.png" for type X.
     */
    private fun setCardImage() {
        lifecycleScope.launch {
            val icon = withContext(Dispatchers.IO) {
                imageApi.loadImage("ic_card_${cardsViewModel.cardsList[INITIAL_POSITION].newAccountType}.png")
            }
            binding.productDetailsLargeHeaderIcon.setImageDrawable(icon)
        }
    }

    override fun onDestroyView() {
        unregisterEvents()
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread; only CardUpdateEvent triggers work, refreshing card 0 with the
     * event's OTP validity flag.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CardsEvent) {
        when (event) {
            is CardsEvent.CardUpdateEvent -> {
                limitsViewModel.refreshLimitsAndChannels(cardsViewModel.cardsList[INITIAL_POSITION], event.isOtpValid)
            }

            else -> {}
        }
    }

    companion object {
        /**
         * Index of the single card this screen displays.
         */
        const val INITIAL_POSITION = 0
    }
}
