/*
 * Shows one card's turnover (transaction list) under an animated card header, with filtering, a
 * context menu and, when there are several cards, tabs to switch between them. onCreateView picks
 * the single- or multi-card layout and postpones the enter transition. onViewCreated binds views,
 * registers for EventBus, embeds CardMenuFragment and observes the turnover and currency-codebook
 * LiveData. startAnimations waits until the card images are drawn, then starts the transition and
 * the back-button slide. When that slide ends, the default filter is built and the codebook is
 * requested, and its success triggers the first turnover load. The selection, the card list and
 * both filters live in activity-scoped view models, and onDestroyView clears the filters.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.turnover

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.contextMenu.CardMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.contextMenu.CardMenuViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.view.CardCustomNameTextView
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.view.CardIconImageView
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.view.MulticardTabLayout
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardTurnoverItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetCardTurnover
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.QuariTiaOrderViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCurrencyCodeCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.TransactionFilterDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView.TopBottomItemDecorator
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.cards.turnover.CardTurnoverAdapter
import dashboard.actions2.CardListAction
import landenex.LandeNexEvent
import ui.turnover.TurnoverBackCallback
import ui.turnover.TurnoverViewModel
import app.core2.OperationResult
import core.decimalPart
import core.fadeInBy
import common.hideShimmer
import core.integerPart
import common.showShimmer
import dialogs.setUpDialogs
import dialogs.showDialog
import app.ui.dimension.dp
import appbar.AppBarOffsetBinder
import dates.DateUtils
import utils.formatDate
import events.postEvent
import events.removeStickyEvent
import utils.unregisterEvents

/**
 * BaseFragment is parameterised with Any, so the shown turnover data is not typed here. Results
 * from turnoverViewModel go through updateState, and each ViewState is drawn in
 * onBasedFragmentStateChanged.
 */
class CardTurnoverFragment : BaseFragment<Any>() {

    /**
     * These activity-scoped view models keep their state for as long as the activity lives, so any
     * fragment of the same activity can share it. filterViewModel.cardItems must already hold at
     * least one card before onCreateView runs.
     */
    val turnoverViewModel by sharedViewModel<GetCardTurnoverViewModel>()
    val filterViewModel by sharedViewModel<TurnoverViewModel>()
    val cardMenuViewModel by sharedViewModel<CardMenuViewModel>()
    /**
     * Fragment-scoped. A successful currency-codebook result from it triggers the turnover
     * request.
     */
    val quariTiaViewModel by viewModel<QuariTiaOrderViewModel>()
    lateinit var filterButton: StyleableImageButton
    lateinit var backButton: StyleableImageButton
    lateinit var cardsListItemContextMenuButton: StyleableImageButton
    lateinit var cardsListItemCardView: StyleableCardView
    lateinit var cardsListItemName: CardCustomNameTextView
    lateinit var cardsListItemCardNumber: StyleableTextView
    lateinit var cardsListItemCardClientName: StyleableTextView
    lateinit var indicator: StyleableImageButton
    lateinit var status: StyleableTextView
    lateinit var cardsListItemAvailableBalanceInt: StyleableTextView
    lateinit var cardsListItemAvailableBalanceDecimal: StyleableTextView
    lateinit var cardsListItemIcon: CardIconImageView
    lateinit var cardsListItemAvailableBalanceCurrency: StyleableTextView
    lateinit var headerBackground: View

    lateinit var container: StyleableConstraintLayout
    lateinit var shimmerLayout: ShimmerFrameLayout
    lateinit var recyclerView: RecyclerView
    lateinit var lnceView: LnceView
    lateinit var appBarLayout: AppBarLayout

    lateinit var title: StyleableTextView
    lateinit var titleAlt: StyleableTextView
    lateinit var subtitle: StyleableTextView
    lateinit var tabLayout: MulticardTabLayout
    val systemParams by inject<SystemParams>()
    /**
     * The card whose turnover is shown. It is set in onViewCreated and on RefreshMenu, and
     * replaced by tab clicks. loadTurnover reads it with !!, so it must be set before any load.
     */
    var selectedCard: CardItem? = null
    /**
     * Codebook entries handed to the adapter. The list stays empty until the codebook request
     * succeeds.
     */
    var currencies: List<GetCurrencyCodeCodebookResponse> = emptyList()

    /**
     * Runs on every state change. It first calls fadeInBy on the card view, the LnceView and the
     * header background, then sets the list, shimmer and LnceView to match the new state.
     */
    override fun onBasedFragmentStateChanged(oldState: ViewState, newState: ViewState) {
        container.fadeInBy(intArrayOf(
            R.id.cards_list_item_card_view,
            R.id.lnceView,
            R.id.card_turnover_header_background))
        when (newState) {
            is ViewState.Success<*> -> {
                // Unchecked cast, so Success data from turnoverViewModel must be a list of
                // CardTurnoverItem.
                val transactions: List<CardTurnoverItem> = newState.data as List<CardTurnoverItem>
                recyclerView.apply {
                    layoutManager = LinearLayoutManager(context)
                    // Each Success runs this block again. Without the count check, the bottom
                    // padding decoration would be added once more on every reload.
                    if (itemDecorationCount == 0) addItemDecoration(TopBottomItemDecorator(paddingBottom = 16.dp))
                    // When no card is selected the adapter becomes null, and the list shows
                    // nothing.
                    adapter = selectedCard?.let {
                        it.currency
                        CardTurnoverAdapter(transactions, currencies) { _, item -> }
                    }
                    hasFixedSize()
                }
                // The shimmer is hidden before the list is shown, so both are never visible
                // together.
                shimmerLayout.hideShimmer()
                recyclerView.show()
                lnceView.setState(LnceView.State.SHOW_CONTENT)
            }
            is ViewState.Error -> {
                shimmerLayout.hideShimmer()
                recyclerView.hide()
                // The retry action requests again using the current applied filter and card.
                lnceView.setState(LnceView.State.NETWORK_ERROR, newState.error.message) { loadTurnover() }
            }
            // Idle leaves every view as it is.
            ViewState.Idle -> {

            }
            // While loading, the list is hidden and the shimmer takes its place.
            ViewState.Loading -> {
                recyclerView.hide()
                shimmerLayout.showShimmer()
                lnceView.setState(LnceView.State.INIT)
            }
            is ViewState.Empty -> {
                recyclerView.hide()
                shimmerLayout.hideShimmer()
                // The NO_CONTENT state also gets a reload action, the same as the error state.
                lnceView.setState(LnceView.State.NO_CONTENT) { loadTurnover() }
            }
        }
    }

    /**
     * The shared-element transition (500 ms, linear) moves the card view, matched by its
     * transitionName. The header background slides in from the top over 1000 ms and is the only
     * target of the slide.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = context?.let {
            TransitionInflater.from(it).inflateTransition(R.transition.shared_element_transition_2_phase)?.apply {
                duration = 500
                interpolator = LinearInterpolator()
            }
        }
        enterTransition = Slide().apply {
            slideEdge = Gravity.TOP
            duration = 1000
            interpolator = LinearInterpolator()
            addTarget(R.id.card_turnover_header_background)
        }
    }

    /**
     * Clearing both filters makes the next opening rebuild the default filter in
     * initTransactionFilter. Without this, initTransactionFilter would keep the previously applied
     * filter, because it only fills appliedFilter when it is null.
     */
    override fun onDestroyView() {
        unregisterEvents()
        filterViewModel.filter = null
        filterViewModel.appliedFilter = null
        super.onDestroyView()
    }

    /**
     * Sticky, so a rename posted before registration is still delivered when register runs. The
     * new name is written to every card in the filter list, to the selected card (which is
     * redrawn) and to the menu's card list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: LandeNexEvent) {
        filterViewModel.cardItems.forEach { cardItem -> cardItem.customName = event.newCardName }
        selectedCard?.let { selectedCard ->
            selectedCard.customName = event.newCardName
            cardsListItemName.setNameBy(selectedCard)
        }
        cardMenuViewModel.cardItemForCardDetails.forEach { cardItem -> cardItem.customName = event.newCardName }
        // The menu subtitle is resolved from the first card of the menu's list after the rename.
        cardMenuViewModel.productData.subtitle =
            CardCustomNameTextView.NameResolver.resolveName(cardMenuViewModel.cardItemForCardDetails.first(), languageApi)
        // Removing the sticky event stops the same rename from being applied again at a later
        // registration.
        event.removeStickyEvent()
    }

    /**
     * The callback is bound to viewLifecycleOwner, so the dispatcher drops it when the view is
     * destroyed.
     */
    override fun onResume() {
        super.onResume()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, TurnoverBackCallback(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpDialogs()
        EventBus.getDefault().register(this)

        // The existing child is reused by tag, and replace keeps only one menu fragment in the
        // frame when the view is recreated.
        val cardMenuFragment = childFragmentManager.findFragmentByTag(TAG_CARD_MENU_FRAGMENT) ?: CardMenuFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.card_turnover_frame_layout, cardMenuFragment, TAG_CARD_MENU_FRAGMENT)
            .commit()

        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed.
        turnoverViewModel.liveData.observe(viewLifecycleOwner) { updateState(it) }
        quariTiaViewModel.currencyCodeCodebook.observe(viewLifecycleOwner) { onCurrenciesResult(it) }

        filterButton = view.findViewById(R.id.filter_button)
        backButton = view.findViewById(R.id.back_button)
        cardsListItemContextMenuButton = view.findViewById(R.id.cards_list_item_context_menu_button)
        cardsListItemCardView = view.findViewById(R.id.cards_list_item_card_view)
        cardsListItemName = view.findViewById(R.id.cards_list_item_name)
        cardsListItemCardNumber = view.findViewById(R.id.cards_list_item_card_number)
        cardsListItemCardClientName = view.findViewById(R.id.cards_list_item_card_clientName)
        indicator = view.findViewById(R.id.cards_list_item_account_status_indicator)
        status = view.findViewById(R.id.cards_list_item_account_status)
        cardsListItemAvailableBalanceInt = view.findViewById(R.id.cards_list_item_available_balance_int)
        cardsListItemAvailableBalanceDecimal = view.findViewById(R.id.cards_list_item_available_balance_decimal)
        cardsListItemIcon = view.findViewById(R.id.cards_list_item_icon)
        cardsListItemAvailableBalanceCurrency = view.findViewById(R.id.cards_list_item_available_balance_currency)
        headerBackground = view.findViewById(R.id.card_turnover_header_background)
        container = view.findViewById(R.id.container)
        shimmerLayout = view.findViewById(R.id.shimmerLayout)
        recyclerView = view.findViewById(R.id.recyclerView)
        lnceView = view.findViewById(R.id.lnceView)
        appBarLayout = view.findViewById(R.id.app_bar)
        title = view.findViewById(R.id.title)
        titleAlt = view.findViewById(R.id.title_alt)
        subtitle = view.findViewById(R.id.subtitle)

        // The tab layout exists only in the multi-card layout, which onCreateView picks with this
        // same size check. In the single-card layout tabLayout stays uninitialised and must not be
        // used.
        if (filterViewModel.cardItems.size > 1)
            tabLayout = view.findViewById(R.id.card_list_tabLayout)

        // With several cards, the selection is whichever card has isSelected set. With one card,
        // it is the card at index 0, so the list must not be empty.
        if (filterViewModel.cardItems.size > 1) {
            selectedCard = filterViewModel.cardItems.firstOrNull { it.isSelected }
            initNormalCard()
            initMultiCard()
        } else {
            selectedCard = filterViewModel.cardItems[0]
            initNormalCard()
        }

        // Binds the title, alternate title and subtitle to the app bar's scroll offset.
        AppBarOffsetBinder(appBarLayout).bind(title, titleAlt, subtitle)

        filterButton.setOnClickListener {
            openTransactionFilterDialog()
        }

        backButton.setOnClickListener {
            activity?.onBackPressed()
        }

        // Runs last, after every view above is bound, because runStartAnimations reads the icon
        // and menu-button drawables.
        startAnimations()
    }

    /**
     * Every filter field is null until an applied filter exists. Dates are sent in the
     * "dd.MM.yyyy" pattern. The card ID is read with !!, so a null selectedCard throws here, while
     * the account number is simply sent as null.
     */
    private fun loadTurnover() {
        return turnoverViewModel.getCardTurnover(
            GetCardTurnover(
                filterParam = mutableMapOf(
                    "FromDate" to filterViewModel.appliedFilter?.fromDate?.formatDate("dd.MM.yyyy"),
                    "ToDate" to filterViewModel.appliedFilter?.toDate?.formatDate("dd.MM.yyyy"),
                    "FromAmount" to filterViewModel.appliedFilter?.fromAmount,
                    "ToAmount" to filterViewModel.appliedFilter?.toAmount,
                    "AccountType" to filterViewModel.appliedFilter?.accountType,
                    "Description" to filterViewModel.appliedFilter?.paymentPurpose,
                    "PrimaryCardID" to selectedCard!!.ID,
                    "AccountNumber" to selectedCard?.accountNumber,
                )
            )
        )
    }

    /**
     * Expects exactly one RSD card and one EUR card in the list; find with !! throws if either is
     * missing. RSD goes to the first tab and EUR to the second, and the selected card's tab is
     * marked.
     */
    private fun initMultiCard() {
        val firstCard = filterViewModel.cardItems.find { it.currencyCode == "RSD" }!!
        tabLayout.cardItem1 = firstCard
        tabLayout.binding.titleText.text = firstCard.currencyCode
        val secondCard = filterViewModel.cardItems.find { it.currencyCode == "EUR" }!!
        tabLayout.cardItem2 = secondCard
        tabLayout.binding.subtitleText.text = secondCard.currencyCode
        tabLayout.setSelected(selectedCard!!)
        // On a tab click, the old card's isSelected flag is cleared and the card with the clicked
        // currency is flagged and selected. The header balance, icon and currency are redrawn, and
        // the turnover is loaded for that card.
        tabLayout.onCardSelected = { clickedCard ->
            selectedCard?.isSelected = false
            selectedCard = filterViewModel.cardItems.find { c -> c.currencyCode == clickedCard.currencyCode }!!.also {
                it.isSelected = true
            }
            TransitionManager.beginDelayedTransition(cardsListItemCardView, null)
            cardsListItemAvailableBalanceInt.text = selectedCard?.balance.integerPart
            cardsListItemAvailableBalanceDecimal.text = selectedCard?.balance.decimalPart
            cardsListItemIcon.setIconByCardType(selectedCard?.cardName, false)
            cardsListItemAvailableBalanceCurrency.text = selectedCard?.currencyCode
            filterViewModel.appliedFilter?.accountType = if (selectedCard!!.currencyCode == "RSD") "DIN" else "DEV"
            loadTurnover()
        }
    }

    /**
     * The transitionName must equal the name on the source view for the shared-element transition
     * to match. The card is made non-focusable and non-clickable here.
     */
    private fun initNormalCard() {
        cardsListItemCardView.also {
            it.transitionName = selectedCard?.transitionName
            it.isFocusable = false
            it.isClickable = false
        }

        // Posts only when a card is selected, and passes the whole card list, not just the
        // selected card.
        cardsListItemContextMenuButton.setSafeOnClickListener {
            selectedCard?.also {
                postEvent(CardListAction.OpenContextMenuFromTurnover(filterViewModel.cardItems))
            }
        }

        selectedCard?.let { card ->
            cardsListItemName.setNameBy(card)
            cardsListItemCardNumber.text = card.maskPan
            cardsListItemCardClientName.text = card.cardHolder

            // A cardStatus of "AKTIVNA" shows the active indicator and the translated "valid"
            // label. Any other status shows the blocked indicator and the "blocked" label.
            if (card.cardStatus == "AKTIVNA") {
                indicator.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.indicator_active) }
                status.text = languageApi.translate("CardDetails", "valid").uppercase()
            } else {
                indicator.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.indicator_blocked) }
                status.text = languageApi.translate("CardDetails", "blocked").uppercase()
            }
            // integerPart and decimalPart split the balance across two text views.
            cardsListItemAvailableBalanceInt.text = card.balance.integerPart
            cardsListItemAvailableBalanceDecimal.text = card.balance.decimalPart
            cardsListItemIcon.setIconByCardType(card.cardName, false)
            cardsListItemAvailableBalanceCurrency.text = card.currency
            titleAlt.text = card.cardName
            subtitle.text = card.maskPan
        }
    }

    /**
     * The enter transition is held until runStartAnimations sees both drawables. The layout is
     * chosen from the card count, the same test used in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        postponeEnterTransition()
        val layoutId = if (filterViewModel.cardItems.size > 1) R.layout.multi_card_turnover_fragment else R.layout.card_turnover_fragment
        return LayoutInflater.from(context).inflate(layoutId, container, false)
    }

    /**
     * Not a sticky subscription, yet it removes any sticky copy of the event. It re-reads the
     * selection and redraws the header exactly as onViewCreated does, and initMultiCard sets a
     * fresh tab click handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CardListAction.RefreshMenu) {
        event.removeStickyEvent()
        if (filterViewModel.cardItems.size > 1) {
            selectedCard = filterViewModel.cardItems.firstOrNull { it.isSelected }
            initNormalCard()
            initMultiCard()
        } else {
            selectedCard = filterViewModel.cardItems[0]
            initNormalCard()
        }
    }

    /**
     * Success with a non-null list stores the currencies and loads the turnover; a null value
     * loads nothing. An error with a message shows a dialog whose OK button navigates up, while an
     * error without a message shows nothing.
     */
    private fun onCurrenciesResult(result: OperationResult<*>) {
        when (result) {
            is OperationResult.Success -> {
                val value = result.value as List<GetCurrencyCodeCodebookResponse>?
                if (value != null) {
                    currencies = value
                    loadTurnover()
                }
            }

            is OperationResult.Error -> {
                result.error.message?.let { errorMessage ->
                    showDialog(
                        title = localize("General", "error"),
                        message = errorMessage,
                        positiveButtonText = localize("General", "ok"),
                        callback = {
                            findNavController().navigateUp()
                        },
                    )
                }
            }

            is OperationResult.Loading -> {
                // Loading calls showProgress.
                showProgress()
            }
        }
    }

    /**
     * Opens only once an applied filter exists, which means after initTransactionFilter has run.
     * The default filter is passed as the initial one and the applied filter as the current one.
     * onApply replaces the applied filter and reloads.
     */
    private fun openTransactionFilterDialog() = with(filterViewModel) {
        appliedFilter?.let {
            TransactionFilterDialog
                .newInstance(
                    initialTransactionFilter = filter!!,
                    transactionFilter = it,
                    configuration = TransactionFilterDialog.Configuration()
                ).apply {
                    onApply = { filter ->
                        filterViewModel.appliedFilter = filter
                        loadTurnover()
                    }
                }
                .show(this@CardTurnoverFragment.childFragmentManager, "")
        }
    }

    /**
     * Runs runStartAnimations once, just before the parent's next draw. Each retry registers a new
     * pre-draw listener in the same way.
     */
    private fun startAnimations() {
        (view?.parent as? ViewGroup)
            ?.doOnPreDraw {
                lifecycleScope.launch { runStartAnimations() }
            }
    }

    private suspend fun runStartAnimations() {
        // The enter transition starts only once the card images are drawn; otherwise retry shortly
        if (cardsListItemIcon.drawable != null &&
            cardsListItemContextMenuButton.drawable != null
        ) {
            // The postponed transition starts first, then the back-button slide.
            startPostponedEnterTransition()
            animateHeaderBackground()
        } else {
            // Waits 50 ms, then schedules another check for the next draw.
            delay(50)
            startAnimations()
        }
    }

    /**
     * Slides backButton.x from -250 dp to 0 over 500 ms. When it ends, after 100 ms, the default
     * filter is built before the codebook is requested. That order means appliedFilter already
     * exists when the codebook success calls loadTurnover.
     */
    private fun animateHeaderBackground() {
        ValueAnimator.ofFloat((-250).dp.toFloat(), 0f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                backButton.x = value
            }
            interpolator = LinearInterpolator()
            duration = 500
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    lifecycleScope.launch {
                        delay(100)
                        initTransactionFilter()
                        quariTiaViewModel.getCurrencyCodeCodebook()
                    }
                }
            })
            start()
        }
    }

    /**
     * Reads both system parameters concurrently, defaulting to "1" and "6" when missing. For
     * example, with init diff "1" and max "6", fromDate is one month before today, toDate is today
     * and the maximum range is 6 months.
     */
    private suspend fun initTransactionFilter() {
        coroutineScope {
            val cardTurnoverInitMonthDiff = async {
                systemParams.getSystemParameter("CardTurnoverInitMonthDiff") ?: "1"
            }
            val cardTurnoverMaxMonthDiff = async {
                systemParams.getSystemParameter("CardTurnoverMaxMonthDiff") ?: "6"
            }
            filterViewModel.filter = TransactionFilter(
                fromDate = DateUtils.monthsFromToday(-cardTurnoverInitMonthDiff.await().toInt()),
                toDate = DateUtils.today(),
                maxMonthDifference = cardTurnoverMaxMonthDiff.await().toInt()
            )

            // An applied filter that already exists is kept; otherwise a copy of the default
            // becomes the applied filter, so later edits do not change the default.
            if (filterViewModel.appliedFilter == null) {
                filterViewModel.appliedFilter = filterViewModel.filter?.copy()
            }
        }
    }

    companion object {

        /**
         * The tag lets onViewCreated find and reuse the embedded menu fragment.
         */
        private const val TAG_CARD_MENU_FRAGMENT = "CardMenuFragment"
    }
}
