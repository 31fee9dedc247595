/*
 * Shows a list of server orders on one screen, driven by a view state. When the view is created it
 * attaches observers to the result streams of three view models, then requests the currency
 * codebook, and that result leads to loading the orders. Each state change passes through
 * onStateChanged, which switches between the shimmer, the list, the empty view and the error view.
 * On success it builds a fresh adapter from the orders and the current currency codes. Action and
 * observer classes reach back through its public view models and fields.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.GetAuthorizedActiveDebitAccountsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.QuariTiaOrderViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCurrencyCodeCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.adapter.OrdersAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetServerOrdersV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.createErrorAlertBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import moduleinstall.OrdersFragmentBinding
import app.network.NetworkError
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.orders.OrderActionObserver
import app.orders.OrderEditObserver
import app.orders.OrderOptionsClickListener
import common.hideShimmer
import views.showOnly
import common.showShimmer

class OrdersFragment : BaseFragment<Any>() {

    /**
     * Set in onCreateView; every state and adapter method reads it, so calling them before then
     * throws.
     */
    lateinit var binding: OrdersFragmentBinding

    /**
     * Public so the action and observer classes that receive this fragment can call it, as
     * OnOrderOptionSelectedAction and SendServerOrderSuccessAction do.
     */
    val ordersViewModel: OrdersViewModel by viewModel()
    val debitAccountsViewModel: GetAuthorizedActiveDebitAccountsViewModel by viewModel()
    private val quariTiaOrderViewModel: QuariTiaOrderViewModel by viewModel()
    /**
     * Scoped to the activity, so it is shared with other fragments there, unlike the three
     * fragment-scoped view models above.
     */
    val navigationViewModel: NavigationViewModel by sharedViewModel()

    @JvmField
    var orderToEdit: GetServerOrdersV4Response? = null

    /**
     * Read each time an adapter is built; it starts empty, so an adapter built before codes are
     * stored here gets none.
     */
    @JvmField
    var currencyCodes: List<GetCurrencyCodeCodebookResponse> = listOf()

    override fun onStateChanged(oldState: ViewState, newState: ViewState) {
        binding.getRoot().showOnly(
            R.id.lnceView
        )
        // The payload is cast to a nullable order list; a null payload leaves the previous adapter
        // in place.
        if (newState is ViewState.Success<*>) {
            hideShimmer(binding.shimmerLayout)
            binding.recyclerView.show()
            binding.lnceView.setState(LnceView.State.SHOW_CONTENT)
            (newState.data as List<GetServerOrdersV4Response>?)?.let { orders ->
                setupAdapter(
                    OrdersAdapter(
                        orders,
                        currencyCodes,
                        "RSD",
                        OrderOptionsClickListener(this)
                    )
                )
            }
        } else if (newState is ViewState.Error) {
            hideShimmer(binding.shimmerLayout)
            binding.recyclerView.hide()
            binding.lnceView.setState(
                LnceView.State.NETWORK_ERROR,
                newState.error.message
            ) {
                // The retry reloads only the orders, not the currency codebook, so currencyCodes
                // keeps its current value.
                ordersViewModel.getServerOrders("RSD")
            }
        } else if (newState is ViewState.Idle) {
            // nothing to show while idle
        } else if (newState is ViewState.Loading) {
            binding.recyclerView.hide()
            showShimmer(binding.shimmerLayout)
        } else if (newState is ViewState.Empty) {
            binding.recyclerView.hide()
            hideShimmer(binding.shimmerLayout)
            binding.lnceView.setState(LnceView.State.NO_CONTENT)
        }
    }

    @Suppress("DuplicatedCode")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OrdersFragmentBinding.inflate(inflater, container)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each result goes to its numbered observer; the currency codebook's result loads the
        // orders.
        quariTiaOrderViewModel.currencyCodeCodebook.observe(viewLifecycleOwner, OrdersObserver(this, 0))
        // Each observer class is given an index from 0 to 3, and each index appears under all
        // three classes, so the class and the index together pick which result is handled. All
        // observers are tied to the view's lifecycle, so they are dropped when the view is
        // destroyed and attached again when it is recreated.
        ordersViewModel.liveData.observe(viewLifecycleOwner, OrderActionObserver(this, 0))
        ordersViewModel.creatingOrdersResult.observe(viewLifecycleOwner, OrdersObserver(this, 1))
        ordersViewModel.preposessResult.observe(viewLifecycleOwner, OrderEditObserver(this, 1))
        ordersViewModel.uploadOrdersResult.observe(viewLifecycleOwner, OrderActionObserver(this, 1))
        ordersViewModel.deleteOrderResult.observe(viewLifecycleOwner, OrdersObserver(this, 2))
        ordersViewModel.signingOrdersResult.observe(viewLifecycleOwner, OrderEditObserver(this, 2))
        ordersViewModel.commissionResult.observe(viewLifecycleOwner, OrderActionObserver(this, 2))
        ordersViewModel.sendOrderResult.observe(viewLifecycleOwner, OrdersObserver(this, 3))
        ordersViewModel.signaturePreviewResult.observe(viewLifecycleOwner, OrderEditObserver(this, 3))
        debitAccountsViewModel.liveData.observe(viewLifecycleOwner, OrderEditObserver(this, 0))
        // Requested only after every observer is attached, so both its result and the order load
        // that follows from it are observed.
        quariTiaOrderViewModel.getCurrencyCodeCodebook()
    }

    /** The loaded orders, shown through the Success state. */
    fun showOrders(orders: List<GetServerOrdersV4Response>) {
        showContent(orders)
    }

    /** A failed load: the list's error state, with its retry. */
    fun handleNetworkError(error: NetworkError) {
        setViewState(ViewState.Error(error))
    }

    /**
     * Called on every Success with a new adapter, replacing the previous adapter and its layout
     * manager.
     */
    fun setupAdapter(adapter: OrdersAdapter?) {
        binding.recyclerView.run {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
            // relayout on item changes.
            setHasFixedSize(true)
            // Holds this fragment's enter transition until the list is laid out; without the
            // pre-draw callback below, the transition would stay postponed.
            postponeEnterTransition()
            // resume the postponed transition once the list is about to be drawn
            doOnPreDraw { startPostponedEnterTransition() }
        }
    }

    override fun showError(error: NetworkError) {
        // Loading is cleared for every error, but the dialog appears only when the error carries a
        // message.
        hideLoading()
        error.message?.let {
            createErrorAlertBottomSheetDialog(
                languageApi.getTranslation("General", "error"),
                it,
                languageApi.getTranslation("General", "ok")
            ).show(childFragmentManager, "")
        }
    }
}
