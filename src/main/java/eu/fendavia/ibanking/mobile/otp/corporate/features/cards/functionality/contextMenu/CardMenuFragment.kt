/*
 * Shows and carries out the card context menu. CardListAction events arrive over EventBus at
 * onEvent, which stores the event and its cards. For DashboardNavigateTo it calls onSelectedOption
 * directly; for the three context-menu events it opens an OptionsBottomSheetDialog whose click
 * listener is built around this fragment. onSelectedOption turns each option key into a
 * navigation, a dialog or a bottom sheet, using the cards_nav_graph route for dashboard events and
 * direct navigation from this fragment otherwise. Activity-scoped view models carry the chosen
 * cards, product data and the cardService parameters that getSystemParams loads to the option
 * builder and the screens reached.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.contextMenu

import navigation.NavigationActions
import cards.viewmodel.CardItemViewModel
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import cards.CardsViewModel
import dashboard.actions2.CardListAction
import com.seldedex.vasco.VascoSDK
import dialogs.DialogHelper
import app.nav.NavDirection
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.activateCard.ActivateCardBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.blockCard.BlockCardBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.contextMenu.parcelable.CardParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.rename.LandeNexDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.cards.parcelable.CardTabParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toLowerCaseLocale
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductData
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.launch
import cards.CardListViewModel
import storage.SecureStorage
import app.cards.menu.CardMenuOptionClickListener
import utils.DimensionUtils
import navigation2.NavigationOptions
import options.CryptoUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import landenex.LandeNexEvent
import app.cards.params.CardsSystemParams
import ui.turnover.TurnoverViewModel

class CardMenuFragment : Fragment() {
    /**
     * All view models here come from activityViewModel, so values written to them stay readable by
     * other fragments of the same activity after this fragment navigates away.
     */
    private val cardMenuViewModel: CardMenuViewModel by sharedViewModel()

    private val turnoverViewModel: TurnoverViewModel by sharedViewModel()

    private val cardListViewModel: CardListViewModel by sharedViewModel()

    private val navigationViewModel: NavigationViewModel by sharedViewModel()

    private val blockCardViewModel: CardsViewModel by sharedViewModel()

    private val cardItemViewModel: CardItemViewModel by sharedViewModel()


    /**
     * Set only by onEvent; onSelectedOption reads it, so an option handled before any event
     * arrives throws UninitializedPropertyAccessException.
     */
    private lateinit var currentCardMenuEvent: CardListAction

    companion object {
        /**
         * Builds the option list from the cards, cardService, languageApi and filter, then shows
         * the dialog in this fragment's childFragmentManager with an empty tag.
         */
        private fun showOptionsDialog(
            fragment: CardMenuFragment,
            cardItems: List<CardItem>,
            filter: List<String> = ArrayList(),
            anchorView: View? = null,

        ) {
            // Until getSystemParams has set cardService, or when its loading failed, no card type
            // list is known, so only the options that no list restricts are offered.
            OptionsBottomSheetDialog.newInstance(
                CryptoUtils.getCardMenuOptions(
                    cardItems,
                    fragment.cardMenuViewModel.cardService ?: CardsSystemParams(null, null, null, null),
                    fragment.languageApi, filter
                )
            ).apply {
                // The listener keeps the fragment, the cards and the anchor view that the options
                // act on.
                itemClickListener =
                    CardMenuOptionClickListener(fragment, cardItems, anchorView)
            }.show(fragment.childFragmentManager, "")
        }

        /**
         * Index of the card used by RenameCard, BlockCard and UnblockCard; other keys use first(),
         * which is the same element, and both throw on an empty list.
         */
        const val DEFAULT_INDEX = 0

        const val REQUEST_CODE = 0
    }

    private val systemParams: SystemParams by inject()

    val languageApi: SecureStorage by inject()

    /**
     * Dispatches one option key; a key not matched here does nothing. Most branches read the first
     * card, so cardItems must not be empty. Dashboard events go through navigationViewModel or
     * NavigationActions into cards_nav_graph, with the target fragment id wrapped in
     * CardTabParcelable, while other events navigate from this fragment.
     */
    fun onSelectedOption(view: View?, selectedOption: String, cardItems: List<CardItem>) {
        when (selectedOption) {
            "CardDetails" -> {
                when (currentCardMenuEvent) {
                    is CardListAction.DashboardContextMenu -> {
                        // productData is filled before navigating so cardMenuViewModel already
                        // holds this card's title, icons and masked number when the details screen
                        // opens.
                        updateProductData(cardItems)

                        val options = NavigationOptions()
                        options.args = bundleOf(
                            Pair(
                                "CardTabParcelable",
                                CardTabParcelable(R.id.cards_card_details_fragment)
                            )
                        )
                        navigationViewModel.navigate(
                            NavDirection.ToDestination(R.id.cards_nav_graph, options)
                        )
                    }

                    else -> {
                        // Looks at the back-stack entry just below the current one; when that
                        // entry is card_details_fragment the code steps back to it instead of
                        // opening a second copy, and productData is left as it was.
                        if (findNavController().currentBackStack.value[findNavController().currentBackStack.value.size - 2].destination.route == "card_details_fragment") {
                            DimensionUtils.navigateBack(-1, this@CardMenuFragment, false)
                        } else {
                            updateProductData(cardItems)
                            DimensionUtils.navigateTo(this, R.id.cards_card_details_fragment)
                        }
                    }
                }
            }
            "BrisaVia" -> {
                if (currentCardMenuEvent is CardListAction.DashboardContextMenu) {
                    // Uses the card stored by onEvent in cardItemForCardDetails, not the cardItems
                    // argument. The args carry the card ID, the formatted brisaVia amount followed
                    // by a space and the currency, and the currency code.
                    val cardItem = cardMenuViewModel.cardItemForCardDetails.first()
                    val args = bundleOf(
                        *arrayOf<Pair<String, Any?>>(
                            "cardNumber" to cardItem.ID,
                            "brisaVia" to "${
                                cardItem.brisaVia?.formatAmount()
                            } ${cardItem.currency}",
                            "cardCurrency" to cardItem.currencyCode
                        )
                    )
                    // The reserved-funds target and its args travel inside CardTabParcelable,
                    // which in turn goes into the graph's NavigationOptions.
                    val cardTabParcelable =
                        CardTabParcelable(R.id.card_reserved_funds_fragment, args)
                    val options = NavigationOptions()
                    options.args = bundleOf(
                        Pair(
                            "CardTabParcelable",
                            cardTabParcelable
                        )
                    )
                    NavigationActions.navigateToGraph(
                        R.id.cards_nav_graph, options,
                        navigationViewModel
                    )
                } else {
                    // Builds the same args as the dashboard branch, but they are passed straight
                    // to the reserved-funds destination.
                    val cardItem = cardMenuViewModel.cardItemForCardDetails.first()
                    val args = bundleOf(
                        *arrayOf<Pair<String, Any?>>(
                            "cardNumber" to cardItem.ID,
                            "brisaVia" to "${
                                cardItem.brisaVia?.formatAmount()
                            } ${cardItem.currency}",
                            "cardCurrency" to cardItem.currencyCode
                        )
                    )
                    DimensionUtils.navigateTo(this, R.id.card_reserved_funds_fragment, args)
                }
            }

            "CardTurnover" -> {
                // turnoverViewModel is activity-scoped, so the cards set here are available to the
                // turnover screen that opens next.
                turnoverViewModel.cardItems = cardItems
                // Both dashboard events route through cards_nav_graph with the target inside
                // CardTabParcelable. CardDetails and BrisaVia check only
                // DashboardContextMenu, so DashboardNavigateTo takes their direct route.
                if (currentCardMenuEvent is CardListAction.DashboardContextMenu || currentCardMenuEvent is CardListAction.DashboardNavigateTo) {
                    val options = NavigationOptions()
                    options.args = bundleOf(
                        Pair(
                            "CardTabParcelable",
                            CardTabParcelable(R.id.cards_card_turnover_fragment)
                        )
                    )
                    navigationViewModel.navigate(
                        NavDirection.ToDestination(R.id.cards_nav_graph, options)
                    )
                } else {
                    // With a view, FragmentNavigatorExtras pairs it with its transitionName for a
                    // shared-element transition; without one, plain navigation is used.
                    if (view != null) {
                        DimensionUtils.navigateTo(
                            this, R.id.cards_card_turnover_fragment,
                            args = null,
                            extras = FragmentNavigatorExtras(view to view.transitionName)
                        )
                    } else {
                        DimensionUtils.navigateTo(this, R.id.cards_card_turnover_fragment)
                    }
                }
            }

            "PeldeRixOfDebt" -> {
                // Only the first card is passed, as cardItemArgs, into the early repayment graph.
                DimensionUtils.navigateTo(
                    this, R.id.early_repayment_on_credit_card_nav_graph,
                    args = bundleOf("cardItemArgs" to cardItems.first())
                )
            }

            "InstallmentOverview" -> {
                DimensionUtils.navigateTo(
                    this, R.id.card_installments_nav_graph,
                    args = bundleOf("cardItemArgs" to cardItems.first())
                )
            }

            "InternalTransfer" -> {
                // The internal transfer graph is not opened directly: payments_menu receives a
                // CardParcelable holding the first card's ID, the internal_transfer_nav_graph id
                // and the currency code.
                val options = NavigationOptions()

                options.args = bundleOf(
                    Pair(
                        "cardParcelable",
                        CardParcelable(
                            cardItems.first().ID,
                            R.id.internal_transfer_nav_graph,
                            cardItems.first().currencyCode
                        )
                    )
                )
                navigationViewModel.navigate(
                    NavDirection.ToDestination(R.id.payments_menu, options)
                )
            }
            "LimitsAndChannels" -> {
                // Same pattern as CardTurnover: the cards go into the activity-scoped
                // cardListViewModel before the limits screen opens.
                cardListViewModel.cardItems = cardItems
                if (currentCardMenuEvent is CardListAction.DashboardContextMenu || currentCardMenuEvent is CardListAction.DashboardNavigateTo) {
                    val options = NavigationOptions()
                    options.args = bundleOf(
                        Pair(
                            "CardTabParcelable",
                            CardTabParcelable(R.id.card_limits_and_channels_fragment)
                        )
                    )
                    navigationViewModel.navigate(
                        NavDirection.ToDestination(R.id.cards_nav_graph, options)
                    )
                } else {
                    if (view != null) {
                        DimensionUtils.navigateTo(
                            this, R.id.card_limits_and_channels_fragment,
                            args = null,
                            extras = FragmentNavigatorExtras(view to view.transitionName)
                        )
                    } else {
                        DimensionUtils.navigateTo(this, R.id.card_limits_and_channels_fragment)
                    }
                }
            }
            "RenameCard" -> {
                val cardItem = cardItems[DEFAULT_INDEX]
                // On a successful rename the callback shows a confirmation and then posts
                // LandeNexEvent with the new name.
                LandeNexDialog(cardItem) { name ->
                    DialogHelper.showMessageDialog(
                        this@CardMenuFragment,
                        languageApi.getString("LandeNex", "title"),
                        languageApi.getString("LandeNex", "successMessage"),
                        languageApi.getString(
                            "General", "ok"
                        )
                    )
                    // Posted sticky, so a subscriber that registers after the rename still
                    // receives the latest name.
                    EventBus.getDefault().postSticky(LandeNexEvent(name))
                }.show(childFragmentManager, "")
            }
            "BlockCard" -> {
                // The view model gets the whole list, while the sheet's arguments carry only the
                // first card's protected and plain IDs.
                blockCardViewModel.cards = cardItems
                val cardItem = cardItems[DEFAULT_INDEX]

                BlockCardBottomSheet().apply {
                    arguments = Bundle().apply {
                        putString("protectedCardId", cardItem.protectedCardID)
                        putString("cardId", cardItem.ID)
                    }
                }.show(childFragmentManager, "")
            }

            "UnblockCard" -> {
                // The block waits until the fragment is resumed, so the licence dialogs and the
                // bottom sheet are only shown while it is in the resumed state.
                lifecycleScope.launchWhenResumed {
                    // Checks run in order: a missing licence ends the flow, a locked licence shows
                    // its own dialog, and only an activated, unlocked licence reaches the
                    // activation sheet.
                    if (!VascoSDK.isLicenceActivated(requireContext())) {
                        VascoSdkUtil.showLicenceMissingDialog(parentFragmentManager)
                        return@launchWhenResumed
                    }

                    if (VascoSDK.isLicenceLocked(requireContext())) {
                        VascoSdkUtil.showLicenceLockedDialog(parentFragmentManager)
                    } else {
                        // Stored before the sheet opens, like blockCardViewModel.cards in
                        // BlockCard.
                        cardItemViewModel.cardItems = cardItems
                        val cardItem = cardItems[DEFAULT_INDEX]

                        ActivateCardBottomSheet().apply {
                            arguments = Bundle().apply {
                                putString("protectedCardId", cardItem.protectedCardID)
                                putString("cardId", cardItem.ID)
                            }
                        }.show(childFragmentManager, "")
                    }
                }
            }
        }
    }

    /**
     * Builds the details header from the first card. The icon name comes from the lower-cased
     * product code: a productCodeCard of "ABC" gives "ic_card_abc.png".
     */
    private fun updateProductData(cardItems: List<CardItem>) {
        val cardItem = cardItems.first()
        cardMenuViewModel.productData = ProductData(
            languageApi.getString("CardDetails", "title"),
            "ic_card_${cardItem.productCodeCard?.toLowerCaseLocale()}.png",
            cardItem.cardName, "ic_card_637.png",
            cardItem.maskPan,
            dynamicData = true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with unregister in onDestroy, so events are received for the
        // whole fragment lifetime, including while it is stopped.
        EventBus.getDefault().register(this)

        // Load the card system parameters if they are not loaded yet
        if (cardMenuViewModel.cardService == null)
            // cardService lives in the activity-scoped view model, so once a load succeeds, later
            // instances of this fragment skip the request.
            getSystemParams()
    }

    private fun getSystemParams() {
        // The four parameters are requested concurrently with async. supervisorScope keeps one
        // failed request from cancelling its siblings, and the failure is rethrown by await into
        // the catch below.
        lifecycleScope.launch {
            supervisorScope {
                try {
                    val cardTypesAllowedForRepayment =
                        async { systemParams.getSystemParameter("CardTypesAllowedForRepayment") }
                    val cardTypesAllowedForInstallmentOverview =
                        async { systemParams.getSystemParameter("CardTypesAllowedForInstallmentOverview") }
                    val cardTypesAllowedForInternalTransfer =
                        async { systemParams.getSystemParameter("CardTypesAllowedForInternalTransfer") }
                    val cardTypesAllowedForBrisaVia =
                        async { systemParams.getSystemParameter("CardTypesAllowedForBrisaVia") }

                    // The awaits run in argument order, but all requests are already running. If
                    // any of them fails, or the scope is cancelled when the lifecycle ends,
                    // cardService stays null and the next onCreate retries.
                    cardMenuViewModel.cardService = CardsSystemParams(
                        cardTypesAllowedForRepayment.await(),
                        cardTypesAllowedForInstallmentOverview.await(),
                        cardTypesAllowedForInternalTransfer.await(),
                        cardTypesAllowedForBrisaVia.await()
                    )
                } catch (ex: Throwable) {
                    // Failures are ignored
                }
            }
        }
    }


    /**
     * MAIN delivery is needed because every branch touches the fragment, shows dialogs or
     * navigates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(cardMenuEvent: CardListAction) {
        // The event and its cards are stored before dispatching, because onSelectedOption and the
        // BrisaVia branch read them back after the user picks an option.
        currentCardMenuEvent = cardMenuEvent
        cardMenuViewModel.cardItemForCardDetails = cardMenuEvent.cardItems
        when (cardMenuEvent) {
            is CardListAction.RefreshMenu -> {
                // Only the header data is rebuilt here; no dialog is shown for a refresh.
                updateProductData(cardMenuEvent.cardItems)
                CryptoUtils.getCardMenuOptions(
                    cardMenuEvent.cardItems,
                    cardMenuViewModel.cardService ?: CardsSystemParams(null, null, null, null),
                    languageApi, ArrayList()
                )
            }
            is CardListAction.OpenContextMenuFromTurnover -> {
                // No anchorView is given, so the listener is created with null.
                showOptionsDialog(
                    this,
                    cardMenuEvent.cardItems,
                    listOf("CardTurnover")
                )
            }
            is CardListAction.OpenContextMenuFromList -> {
                showOptionsDialog(
                    this,
                    cardMenuEvent.cardItems,
                    anchorView = cardMenuEvent.view
                )
            }
            is CardListAction.DashboardContextMenu -> {
                showOptionsDialog(
                    this,
                    cardMenuEvent.cardItems,
                    anchorView = cardMenuEvent.view
                )
            }
            is CardListAction.DashboardNavigateTo -> {
                // Skips the dialog: the event already names the option, which is run at once with
                // the event's view and cards.
                onSelectedOption(
                    cardMenuEvent.view,
                    cardMenuEvent.option,
                    cardMenuEvent.cardItems
                )
            }
        }
    }


    override fun onDestroy() {
        // Unregistered before super.onDestroy so no event is delivered to a fragment being torn
        // down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
