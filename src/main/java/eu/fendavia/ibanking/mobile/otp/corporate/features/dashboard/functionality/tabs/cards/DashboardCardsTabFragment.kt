/*
 * Shows the dashboard's card tab as a horizontal pager with one page per card ID, and keeps it in
 * step with card results and EventBus events. onViewCreated registers for events, attaches the
 * card menu child fragment, observes the card view model and requests the cards. handleResult
 * turns each result into the pager, an empty or error view, or a loading view. On success,
 * onSuccess groups the cards off the main thread and then builds the adapter. The event handlers
 * later read that adapter and redraw single pages. Registration in onViewCreated is paired with
 * unregistration in onDestroyView.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.cards

import dashboard.actions2.CardListAction
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import landenex.LandeNexEvent
import resourcesprovider.ResourcesProvider
import app.core2.AmountFormatter
import app.core2.OperationResult
import dashboard.CardPageChangeCallback
import dashboard.CardPageViewModel
import dashboard.ScrollToPageRunnable
import utils.DimensionUtils
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.contextMenu.CardMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.GetAllCardViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem
import dashboard2.DashboardCardsAdapter
import com.seldedex.mbanking.resources.module.darkMode.DarkMode
import app.nav.NavDirection
import navigation2.NavigationOptions
import listeners.ItemClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.cards.parcelable.CardTabParcelable
import ui.turnover.TurnoverViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import androidx.core.os.bundleOf
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.viewPager2.ThreePagePageTransformer
import home.CardListState
import home.DismissEvent
import home.ToggleBalancePreviewEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import databinding.DashboardCardsTabBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.state.StateViewModel

class DashboardCardsTabFragment : BaseFragment<List<CardItem>>() {
    /**
     * Set in onCreateView. Every handler reads the pager (fifth) and status view (fourth) through
     * it, so none may run before the view exists.
     */
    lateinit var contentView: DashboardCardsTabBinding
    /**
     * Scoped to this fragment. The others, declared through sharedViewModel (an alias of
     * activityViewModel), are shared with the activity's other fragments.
     */
    private val cardViewModel by viewModel<GetAllCardViewModel>()
    private val stateViewModel by sharedViewModel<StateViewModel>()
    /**
     * Kept as a public Lazy field rather than a delegate, so readers go through .value, as
     * handleResult does for selectedPage.
     */
    @JvmField val dashboardViewModel: Lazy<CardPageViewModel> = viewModel()
    private val navigationViewModel by sharedViewModel<NavigationViewModel>()
    private val turnoverViewModel by sharedViewModel<TurnoverViewModel>()
    private val appConfig by inject<ResourcesProvider>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dashboard_cards_tab_fragment, container, false)
        val viewBinding = DashboardCardsTabBinding.bind(view)
        contentView = viewBinding
        return viewBinding.root
    }

    /**
     * Grouping runs on Dispatchers.Default. The adapter is built and the pager set up back on the
     * lifecycle scope's thread, so it happens after this call returns. For example, cards with IDs
     * A, A, B give two pages, (A, [c1, c2]) and (B, [c3]), in first-seen order.
     */
    private fun onSuccess(data: List<CardItem>) {
        lifecycleScope.launch {
            val list = withContext(Dispatchers.Default) {
                data.groupBy { it.ID }.toList()
            }
            // True only when the configured dark mode equals DarkMode.DARK.
            val showBalance = appConfig.getConfig().darkMode == DarkMode.DARK
            // This is the card click listener, not a dimension helper. It is a property set up
            // when the fragment is constructed, so it already exists here.
            val dimensionUtils = cardClickListener
            val adapter = DashboardCardsAdapter(dimensionUtils, list, CardSelectedAction, showBalance)
            with(contentView.fifth) {
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
                clipToPadding = false
                clipChildren = false
                // clipToPadding and clipChildren are off, and one page is kept offscreen on each
                // side, so the transformer can show the neighbouring cards beside the current one.
                offscreenPageLimit = 1
                this.adapter = adapter
                val marginPx: Int = DimensionUtils.dp(12)
                val offsetPx: Int = DimensionUtils.dp(12)
                setPageTransformer(ThreePagePageTransformer(marginPx, offsetPx))
                registerOnPageChangeCallback(CardPageChangeCallback(this@DashboardCardsTabFragment))
            }
        }
    }

    /**
     * Sticky, so a rename posted before registration is still delivered. The new name is set on
     * every card in the current page's group.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(emit: LandeNexEvent) {
        val pageData = this.getPageCards(contentView.fifth.currentItem).second
        for (cardItem in pageData) {
            cardItem.customName = emit.newCardName
        }
        // Removing the sticky event stops it from being delivered again the next time this
        // fragment registers.
        EventBus.getDefault().removeStickyEvent(emit)
        val currentAdapter = contentView.fifth.adapter as DashboardCardsAdapter
        currentAdapter.notifyItemChanged(contentView.fifth.currentItem)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(emit: DismissEvent) {
        cardViewModel.getAllCard()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(emit: ToggleBalancePreviewEvent) {
        // A redraw is needed if any of the three flags is set. The sticky event is removed either
        // way.
        val shouldRefresh = emit.accounts || emit.normal || emit.multi
        if (shouldRefresh) {
            val items = cardViewModel.cardItems
            if (items != null) {
                // Notifies positions 0 until the number of stored cards.
                items.forEachIndexed { i, _ ->
                    val currentAdapter = contentView.fifth.adapter as DashboardCardsAdapter
                    currentAdapter.notifyItemChanged(i)
                }
            }
        }
        EventBus.getDefault().removeStickyEvent(emit)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(emit: CardListAction.RefreshMenu) {
        EventBus.getDefault().removeStickyEvent(emit)
        val currentAdapter = contentView.fifth.adapter as DashboardCardsAdapter
        currentAdapter.notifyItemChanged(contentView.fifth.currentItem)
    }

    /**
     * Unregistering before the view is torn down keeps handlers from touching contentView after
     * the view is gone.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // Reuses a menu fragment already held by the child manager under this tag. This keeps a
        // recreated view from creating a second one. replace then puts it into the frame.
        var existingFrag = childFragmentManager.findFragmentByTag("CardMenuFragment")
        if (existingFrag == null) {
            existingFrag = CardMenuFragment()
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.card_list_frame_layout, existingFrag, "CardMenuFragment")
            .commit()
        cardViewModel.liveData.observe(viewLifecycleOwner) {
            handleResult(it)
        }
        // Requested after observing starts, so the Loading result and the final result both reach
        // handleResult.
        cardViewModel.getAllCard()
    }

    private fun handleResult(result: OperationResult<List<CardItem>>) {
        when (result) {
            is OperationResult.Success -> {
                val data = result.value
                // Kept on the view model so the balance toggle handler can count the cards later.
                cardViewModel.cardItems = data
                // A null value is treated the same as an empty list.
                if (data.isNullOrEmpty()) {
                    contentView.fifth.hide()
                    contentView.fourth.showNoContent(
                        languageApi.translate("Home.CardsTab", "noCards"),
                        "StyleableTextView.Home.TabsNoContent",
                        "ic_nema_kartica_night.png"
                    )
                    // Sticky, so subscribers that register later still see that there are no
                    // cards.
                    EventBus.getDefault().postSticky(CardListState.Failure.INSTANCE)
                } else {
                    this.onSuccess(data)
                    contentView.fourth.showContent()
                    AmountFormatter.showViews(contentView.third, contentView.fifth)
                    // Return to the previously selected page once the pager has been filled.
                    val rawIndex: Number? = dashboardViewModel.value.selectedPage
                    // No page is restored when the view model holds no selected page. The adapter
                    // is set only after onSuccess's background grouping finishes, so the scroll is
                    // posted with a 100 ms delay instead of being run now.
                    if (rawIndex != null) {
                        val selectedIndex = rawIndex.toInt()
                        val mainLooper = Looper.getMainLooper()
                        val mainHandler = Handler(mainLooper)
                        val mainRunner = ScrollToPageRunnable(this, selectedIndex)
                        mainHandler.postDelayed(mainRunner, 100L)
                    }
                }
            }

            is OperationResult.Error -> {
                val error = result.error
                EventBus.getDefault().postSticky(CardListState.Failure.INSTANCE)
                contentView.fifth.hide()
                contentView.fourth.showError(error)
            }

            is OperationResult.Loading -> {
                contentView.fifth.hide()
                contentView.fourth.showLoading()
            }
        }
    }

    /**
     * Returns the (ID, cards) group shown at a pager position. The index must lie within the
     * adapter's groups.
     */
    fun getPageCards(index: Int): Pair<String, List<CardItem>> {
        val currentAdapter = contentView.fifth.adapter as DashboardCardsAdapter
        return currentAdapter.groups[index]
    }

    /** A card's "more" opens its menu; the card itself its turnover (cards graph). */
    private val cardClickListener = object : ItemClickListener<List<CardItem>> {
        override fun onOptionsClick(itemView: View, item: List<CardItem>?) {
            // A null item is sent as an empty list, so the posted action always carries a list.
            EventBus.getDefault().postSticky(CardListAction.OpenContextMenuFromList(itemView, item ?: emptyList()))
        }

        override fun onItemClick(itemView: View, item: List<CardItem>) {
            // The shared turnover view model receives the tapped page's cards before navigating.
            // The bundle names the turnover fragment as the target within the cards graph.
            turnoverViewModel.cardItems = item
            navigationViewModel.navigate(
                NavDirection.ToDestination(
                    R.id.cards_nav_graph,
                    NavigationOptions().apply { args = bundleOf("CardTabParcelable" to CardTabParcelable(R.id.cards_card_turnover_fragment)) }
                )
            )
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
