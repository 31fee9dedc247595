/*
 * Loads the user's cards through GetAllCardViewModel, groups them by ID off the main thread and
 * shows them in a RecyclerView, switching between shimmer, content, error and empty states. Data
 * flows from getAllCard() through liveData into handleResult, which stores groupedCards and calls
 * showContent; the Content state then runs setupRecycler, which builds the adapter from
 * groupedCards. EventBus events registered in onViewCreated either force a fresh load
 * (LandeNexEvent) or rebuild the list from cached data (RefreshMenu). A CardMenuFragment child is
 * kept in the frame layout, and isReady limits the automatic first load to the first view
 * creation.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import binding.ProblemsBinding
import app.core2.OperationResult
import views.showOnly
import common.hideShimmer
import common.showShimmer
import cards2.CardItemListener
import cards2.PostponedTransitionRunnable
import landenex.LandeNexEvent
import dashboard.actions2.CardListAction
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.contextMenu.CardMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.adapter.CardsListAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.cards.parcelable.CardTabParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView.SimpleItemDecorator
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import utils.DimensionUtils
import app.ui.dimension.dp
import dialogs.DialogHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.turnover.TurnoverViewModel

class CardsListFragment : BaseFragment<Any>() {

    private lateinit var binding: ProblemsBinding

    /**
     * Each pair holds one ID and the cards sharing it, in first-seen order, e.g. IDs A, B, A give
     * [(A, [1st, 3rd]), (B, [2nd])]. It stays null until a non-empty result arrives, and
     * setupRecycler treats null as "not loaded yet".
     */
    private var groupedCards: List<Pair<String, List<CardItem>>>? = null

    private val cardsViewModel: GetAllCardViewModel by viewModel()

    val sharedViewModel: TurnoverViewModel by sharedViewModel()

    /**
     * One instance lives as long as the fragment, so setupRecycler removes it before adding it
     * again to avoid stacking the same decoration on repeated rebuilds.
     */
    private val itemDecoration = SimpleItemDecorator(
        orientation = 0,
        startMarginPx = 24.dp,
        spacePx = 12.dp,
        endMarginPx = 24.dp
    )

    private val wizardManager: WizardDialogHelper by inject()

    override fun onBasedFragmentStateChanged(oldState: ViewState, newState: ViewState) {

        binding.constraintLayout.showOnly(R.id.lnceView)

        when (newState) {
            is ViewState.Content -> {
                binding.shimmerLayout.hideShimmer()
                binding.recyclerView.show()
                binding.lnceView.setState(LnceView.State.SHOW_CONTENT)
                // A new adapter is built every time the Content state is entered.
                setupRecycler()
            }

            is ViewState.Error -> {
                binding.shimmerLayout.hideShimmer()
                binding.recyclerView.hide()
                // The retry action shows the loading state and requests the cards again.
                binding.lnceView.setState(LnceView.State.NETWORK_ERROR, newState.error.message) {
                    showLoading()
                    cardsViewModel.getAllCard()
                }
            }

            is ViewState.Loading -> {
                binding.recyclerView.hide()
                binding.shimmerLayout.showShimmer()
            }

            is ViewState.EmptyState -> {
                binding.recyclerView.hide()
                binding.shimmerLayout.hideShimmer()
                binding.lnceView.setState(LnceView.State.NO_CONTENT)
            }

            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs only in onCreate, so the forwarding navigation happens once per fragment instance,
        // not on each view recreation.
        arguments?.getParcelable<CardTabParcelable>("CardTabParcelable")?.let { filterAction ->
            DimensionUtils.navigateTo(this, filterAction.endDestinationId, filterAction.bundle)
        }
    }

    /**
     * Because it is sticky, an event posted before register(this) is delivered on registration;
     * removing it stops it reaching later registrations again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(action: LandeNexEvent) {
        EventBus.getDefault().removeStickyEvent(action)
        //show loading screen again
        showLoading()
        cardsViewModel.getAllCard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.attach(this)
        // Observing with viewLifecycleOwner ties delivery to the current view, so results never
        // touch a destroyed binding.
        cardsViewModel.liveData.observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }
        EventBus.getDefault().register(this)

        wizardManager.showWizardMediaIfNotSeen(childFragmentManager, WizardDialog.WizardMediaType.OTP_CARDS)

        // Reusing the tagged child keeps a single menu instance across view recreations instead of
        // adding a new one each time.
        val existingMenu = childFragmentManager.findFragmentByTag("CardMenuFragment")

        val menuFragment = existingMenu ?: CardMenuFragment()

        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(
            R.id.card_list_frame_layout,
            menuFragment,
            "CardMenuFragment"
        )
        transaction.commit()

        // Only the first view creation starts a load; later ones rebuild from the cached groups,
        // or reload if none exist yet.
        if (!isReady) {
            isReady = true
            cardsViewModel.getAllCard()
        } else {
            setupRecycler()
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    private fun handleResult(result: OperationResult<List<CardItem>>) {
        when (result) {
            is OperationResult.Success -> result.value.let { cardsList ->
                if (cardsList.isNullOrEmpty()) return showEmpty()

                lifecycleScope.launch {
                    // Grouping runs on Dispatchers.Default and the result is assigned back on the
                    // lifecycle scope's thread before the state changes.
                    groupedCards = withContext(Dispatchers.Default) {
                        cardsList.groupBy { it.ID }.toList()
                    }
                    // The argument is an empty list; rows come from groupedCards, which
                    // setupRecycler reads when the Content state is handled.
                    showContent(emptyList<Any>())
                }
            }

            is OperationResult.Error -> showError(result.error)

            is OperationResult.Loading -> showLoading()
        }
    }

    private fun setupRecycler() {
        val cards = groupedCards
        // Requests data and returns, so no adapter is built until grouped cards exist.
        if (cards == null) return cardsViewModel.getAllCard()
        binding.recyclerView.apply {
            adapter = CardsListAdapter(
                R.layout.cards_list_item,
                R.layout.cards_list_multi_item,
                CardItemListener(this@CardsListFragment),
                cards.toMutableList(),
                null,
                false,
                false
            )
            layoutManager = LinearLayoutManager(context)
            removeItemDecoration(itemDecoration)
            addItemDecoration(itemDecoration)
            setHasFixedSize(true)
            postponeEnterTransition()
            // The pre-draw listener removes itself after the first pre-draw pass, so the runnable
            // runs once per setupRecycler call.
            OneShotPreDrawListener.add(
                binding.recyclerView,
                PostponedTransitionRunnable(binding.recyclerView, this@CardsListFragment)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return getOrCreateView {
            val view = inflater.inflate(R.layout.cards_list_fragment, container, false)

            // Fails fast with the missing view's resource name instead of a later null access.
            fun <T : View> requiredView(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

            binding = ProblemsBinding(
                root = view as StyleableConstraintLayout,
                frameLayoutCardListFragment = requiredView(R.id.card_list_frame_layout),
                recyclerView = requiredView(R.id.cards_list_recycler_view),
                shimmerLayout = requiredView(R.id.cards_list_shimmer_layout),
                title = requiredView(R.id.cards_list_title),
                constraintLayout = view,
                guidelineHorizontalBegin56 = requiredView(R.id.guideline_horizontal_begin_56),
                guidelineHorizontalBegin72 = requiredView(R.id.guideline_horizontal_begin_72),
                lnceView = requiredView(R.id.lnceView),
            )

            binding.root
        }
    }

    override fun onDestroyView() {
        // Unregistering here pairs with the register in onViewCreated; EventBus rejects
        // registering the same subscriber twice, so the next view creation relies on this.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: CardListAction.RefreshMenu) {
        EventBus.getDefault().removeStickyEvent(action)
        setupRecycler()
    }

}
