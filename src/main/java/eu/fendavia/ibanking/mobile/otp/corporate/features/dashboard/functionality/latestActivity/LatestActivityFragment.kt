/*
 * Dashboard card that shows up to three recent turnover rows for the selected account or card,
 * with a View more button that leads to the full accounts or cards section. Tab and selection
 * states arrive as EventBus events while the fragment is resumed. Each handler stores its event
 * and calls scheduleReload, which acts only once a HomeTabEvent is known and then asks one of two
 * activity-shared view models for the last seven days of turnover. Results come back through
 * LiveData observed with LatestActivityObserver, and the onGet…Success extensions turn them into
 * rows through showActivities and showContent.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.latestActivity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.LatestActivityFragmentBinding
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.domain.model.AccountHistoryItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.AccountsHistoryViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.turnover.GetCardTurnoverViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardTurnoverItem
import app.ui.latestactivity.LatestActivityAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.latestActivity.model.LatestActivityModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.gone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.invisible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.visible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import dashboard.actions.ActionDashboardToAccountHistoryDetails
import app.accountlabel.ProductDetailsAccount
import home.AccountBalanceState
import home.CardListState
import home.DismissEvent
import home.HomeTabEvent
import viewmodel.state.StateViewModel
import app.network.NetworkError
import events.removeStickyEvent
import common.toggle
import app.nav.NavDirection
import navigation2.NavigationOptions
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAccountTurnover
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetCardTurnover
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import storage.SecureStorage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class LatestActivityFragment : Fragment() {
    /**
     * Set in onCreateView; every view method reads it, so none of them may run before the view
     * exists.
     */
    private lateinit var contentView: LatestActivityFragmentBinding

    /**
     * Last tab event received; scheduleReload does nothing while this is null.
     */
    private var tabEvent: HomeTabEvent? = null
    /**
     * Last successful AccountBalanceState, used on "accountTab" to load that account's turnover.
     */
    private var cardTurnoverState: AccountBalanceState? = null
    /**
     * Last CardListState, Success or Failure, used on every tab other than "accountTab".
     */
    private var accountHistoryState: CardListState? = null
    /**
     * Currency of the selected card, set just before a card turnover request and copied into each
     * card row; empty until the first card load.
     */
    var currency: String = ""

    /**
     * These view models are scoped to the activity, so other fragments of the same activity share
     * these instances and their state.
     */
    private val accountsHistoryViewModel by sharedViewModel<AccountsHistoryViewModel>()
    private val cardTurnoverViewModel by sharedViewModel<GetCardTurnoverViewModel>()
    private val secondaryViewModel by sharedViewModel<ProductDetailsAccount>()
    private val navigationViewModel by sharedViewModel<NavigationViewModel>()
    private val sessionSettings by sharedViewModel<StateViewModel>()
    private val preferences by inject<SecureStorage>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.latest_activity_fragment, container, false)

        contentView = LatestActivityFragmentBinding.bind(view)

        return contentView.root
    }

    override fun onResume() {
        super.onResume()
        // Registering here delivers any sticky events posted while the fragment was paused, on the
        // main thread; onPause unregisters, so no event reaches a paused fragment.
        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The card starts in the loading state, with the list and View more hidden until rows
        // arrive.
        showLoading()

        contentView.latestActivityRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // Account rows open details only when their currency is "RSD"; rows in other
            // currencies ignore the click.
            adapter = LatestActivityAdapter { _, model ->
                if (model.type == LatestActivityModel.Type.ACCOUNT) {
                    (model.item as? AccountHistoryItem)?.also {
                        if (model.currency == "RSD") {
                            val action = ActionDashboardToAccountHistoryDetails(it)
                            findNavController().navigate(action)
                        }
                    }
                } else {
                    // Card items are only type-checked, they open no details
                    val item = model.item as CardTurnoverItem
                }
            }
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
        }

        contentView.latestActivityViewMoreButton.setOnClickListener {
            // The whole history: of the selected account on the accounts tab, else the cards
            navigationViewModel.navigate(
                NavDirection.ToDestination(if (tabEvent?.tab == "accountTab") R.id.accounts_nav_graph else R.id.cards_nav_graph, NavigationOptions())
            )
        }

        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are not registered twice when it is recreated.
        accountsHistoryViewModel.liveData.observe(viewLifecycleOwner, LatestActivityObserver(this, 1))
        cardTurnoverViewModel.liveData.observe(viewLifecycleOwner, LatestActivityObserver(this, 0))
    }

    fun showLoading() {
        hideRecycler()
        hideViewMore()
        contentView.latestActivityLoadingErrorView.setState(LnceView.State.LOADING)
    }

    fun showEmpty() {
        hideRecycler()
        contentView.latestActivityLoadingErrorView.setState(LnceView.State.NO_CONTENT)
    }

    fun showError(networkError: NetworkError) {
        hideRecycler()
        hideViewMore()
        contentView.latestActivityLoadingErrorView.setState(
            LnceView.State.CONTENT_ERROR,
            networkError.message
        )
    }

    fun showContent() {
        contentView.latestActivityLoadingErrorView.setState(LnceView.State.SHOW_CONTENT)
        contentView.root.toggle(contentView.latestActivityRecyclerView)
    }

    /**
     * Shows at most three rows. Four or more items reveal View more and keep the first three;
     * fewer show all of them and hide the button. E.g. 5 items show 3 rows plus the button, 3
     * items show 3 rows without it, and an empty list only clears the adapter.
     */
    fun showActivities(turnover: List<LatestActivityModel>) {
        val adapter = contentView.latestActivityRecyclerView.adapter as LatestActivityAdapter

        val items = if (turnover.size >= 4) {
            contentView.latestActivityViewMoreButton.visible()
            turnover.take(3)
        } else {
            contentView.latestActivityViewMoreButton.gone()
            turnover
        }

        adapter.items = items
        // The whole list is replaced, so every row is bound again.
        adapter.notifyDataSetChanged()
    }

    private fun hideRecycler() {
        contentView.latestActivityRecyclerView.invisible()
    }

    private fun hideViewMore() {
        contentView.latestActivityViewMoreButton.invisible()
    }

    /**
     * Each handler stores its state before it calls this, so the load starts on whichever tab,
     * selection or dismiss event arrives last once the state it needs is present.
     */
    private fun scheduleReload() {
        val tabEvent = tabEvent ?: return

        // The account tab shows card turnover, every other tab shows account history
        if (tabEvent.tab == "accountTab") {
            // On "accountTab" only a stored successful AccountBalanceState starts a load, of that
            // account's turnover through accountsHistoryViewModel; any other state leaves the card
            // as it is.
            when (val state = cardTurnoverState) {
                is AccountBalanceState.Success -> {
                    // Cancels the job held by the account view model before the new request is
                    // posted.
                    accountsHistoryViewModel.job?.cancel()

                    contentView.root.show()

                    // The request runs 100 ms later on the main looper.
                    Handler(Looper.getMainLooper())
                        .postDelayed(
                            {
                                // The selected account's turnover of the last seven days
                                val account = state.accountBalanceItem
                                accountsHistoryViewModel.getAccountTurnover(
                                    GetAccountTurnover(account.accountNumber, account.productCodeCore, lastWeek())
                                )
                            },
                            100L
                        )
                }

                else -> return
            }
        } else {
            // Other tabs read the stored CardListState: Success loads the first card's turnover,
            // Failure hides the whole card.
            when (val state = accountHistoryState) {
                is CardListState.Success -> {
                    cardTurnoverViewModel.job?.cancel()

                    contentView.root.show()

                    Handler(Looper.getMainLooper())
                        .postDelayed(
                            {
                                // The selected card's turnover of the last seven days
                                val card = state.cardItem.second.first()
                                // Set before the request, so the rows built from its result carry
                                // this card's currency.
                                currency = card.currency.toString()
                                // Keys in order: FromDate, ToDate, then the filter keys with empty
                                // values, and PrimaryCardID holding the card's ID.
                                cardTurnoverViewModel.getCardTurnover(
                                    GetCardTurnover(
                                        (lastWeek() + mapOf("AccountType" to "", "Description" to "", "FromAmount" to "", "ToAmount" to "", "PrimaryCardID" to card.ID)).toMutableMap()
                                    )
                                )
                            },
                            100L
                        )
                }
                is CardListState.Failure -> {
                    // Repeats the hiding that onEvent(CardListState) does, for reloads started by
                    // a tab or dismiss event.
                    contentView.latestActivityLoadingErrorView.gone()
                    contentView.latestActivityRecyclerView.gone()
                    contentView.root.gone()
                }
                else -> return
            }
        }
    }

    /**
     * Sticky, so registration hands over the latest posted AccountBalanceState. Success is
     * consumed and stored, and it sets secondaryViewModel.currentAccount before the reload. Other
     * states only show the empty state and are not removed here, so they are delivered again at
     * the next resume.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: AccountBalanceState) {
        when (event) {
            is AccountBalanceState.Success -> {
                event.removeStickyEvent()
                cardTurnoverState = event
                secondaryViewModel.currentAccount = event.accountBalanceItem
                scheduleReload()
            }

            else -> showEmpty()
        }
    }

    /**
     * Success and Failure are consumed and stored, so a later tab or dismiss event can reuse them;
     * Failure also hides the whole card at once. Any other state shows the empty state and keeps
     * the root visible.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CardListState) {
        when (event) {
            is CardListState.Success -> {
                event.removeStickyEvent()
                this.accountHistoryState = event
                scheduleReload()
            }
            is CardListState.Failure -> {
                event.removeStickyEvent()
                this.accountHistoryState = event
                contentView.latestActivityLoadingErrorView.gone()
                contentView.latestActivityRecyclerView.gone()
                contentView.root.gone()
            }
            else -> {
                showEmpty()
                contentView.root.show()
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomeTabEvent) {
        // Each tab change is consumed and stored, then reloads with whatever selection states are
        // already stored.
        event.removeStickyEvent()
        this.tabEvent = event
        scheduleReload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DismissEvent) {
        scheduleReload()
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    /** FromDate seven days ago and ToDate today, as dd.MM.yyyy. */
    private fun lastWeek(): LinkedHashMap<String, String?> {
        // Locale.US keeps the digits Western whatever the device locale.
        val format = SimpleDateFormat("dd.MM.yyyy", Locale.US)
        // Calendar.add carries over month and year ends, e.g. run on the 3rd of a month, FromDate
        // falls late in the previous month.
        val from = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -7) }
        return linkedMapOf("FromDate" to format.format(from.time), "ToDate" to format.format(Calendar.getInstance().time))
    }

    companion object {
        const val ZERO = 0
    }
}
