/*
 * A fragment shows the "FRN" server orders as a list, with a shimmer while loading and an LnceView
 * for error and empty states. onViewCreated attaches observers for the currency codebook, the
 * order results and the debit accounts, then requests the codebook. Changes to the base class's
 * view state go through onBasedFragmentStateChanged, which sets what is visible and rebuilds the
 * list adapter on each Success. The orders view model, the currency codes and the loader and
 * display methods are public, so outside helpers such as the action callbacks can drive the
 * fragment.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.symeLia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.LinearLayoutManager
import app.symelia.ui.SymeLiaDialogObserver
import app.network.NetworkError
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.GetAuthorizedActiveDebitAccountsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.QuariTiaOrderViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCurrencyCodeCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.OrdersViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.adapter.OrdersAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetServerOrdersV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.createErrorAlertBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import moduleinstall.OrdersFragmentBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import common.hideShimmer
import common.showShimmer
import app.symelia.ui.ForeignOrderOptionsListener
import views.showOnly

/**
 * The base type is BaseFragment<Any>, so view-state payloads are untyped and the Success branch
 * casts them.
 */
class SymeLiaFragment : BaseFragment<Any>() {

    // region Properties

    private lateinit var binding: OrdersFragmentBinding

    /**
     * This view model is scoped to the fragment. The action classes call it directly to delete and
     * reload orders, so it has to stay public.
     */
    val ordersViewModel: OrdersViewModel by viewModel()

    @JvmField
    var orderToEdit: GetServerOrdersV4Response? = null

    /**
     * This one comes from Koin's activityViewModel, imported as sharedViewModel. The instance
     * belongs to the activity, not to this fragment.
     */
    val navigationViewModel: NavigationViewModel by sharedViewModel()

    /**
     * Requested once in onViewCreated to load the currency codebook.
     */
    private val quariTiaOrderViewModel: QuariTiaOrderViewModel by viewModel()

    val authorizedDebitAccountsViewModel: GetAuthorizedActiveDebitAccountsViewModel by viewModel()

    /**
     * At each Success, the adapter receives whatever list this field holds at that moment.
     * Reassigning the field later does not reach an adapter already built, because that adapter
     * keeps the earlier list reference.
     */
    @JvmField
    var currencyCodes = emptyList<GetCurrencyCodeCodebookResponse>()

    // endregion

    // region Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so it must be set here before any other member reads it; an earlier
        // read throws UninitializedPropertyAccessException.
        binding = OrdersFragmentBinding.inflate(inflater, container)
        return binding.getRoot()
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and no
     * observers pile up when the view is recreated. The codebook request comes after the
     * subscriptions, so its result already has an observer waiting.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // region Subscribe to observers

        // Currency Codes
        quariTiaOrderViewModel.currencyCodeCodebook.observe(viewLifecycleOwner, SymeLiaObserver(this, 0))

        // Orders
        ordersViewModel.liveData.observe(viewLifecycleOwner, SymeLiaDialogObserver(this, 0))

        // Creating orders
        ordersViewModel.creatingOrdersResult.observe(viewLifecycleOwner, SymeLiaObserver(this, 1))

        // Preposess
        ordersViewModel.preposessResult.observe(
            viewLifecycleOwner,
            app.symelia.ui.SymeLiaObserver(this, 1)
        )

        // Upload orders
        ordersViewModel.uploadOrdersResult.observe(viewLifecycleOwner, SymeLiaDialogObserver(this, 1))

        // Delete order
        ordersViewModel.deleteOrderResult.observe(viewLifecycleOwner, SymeLiaObserver(this, 2))

        // Signing orders
        ordersViewModel.signingOrdersResult.observe(
            viewLifecycleOwner,
            app.symelia.ui.SymeLiaObserver(this, 2)
        )

        // Commission
        ordersViewModel.commissionResult.observe(viewLifecycleOwner, SymeLiaDialogObserver(this, 2))

        // Send order
        ordersViewModel.sendOrderResult.observe(viewLifecycleOwner, SymeLiaObserver(this, 3))

        // Signature preview
        ordersViewModel.signaturePreviewResult.observe(
            viewLifecycleOwner,
            app.symelia.ui.SymeLiaObserver(this, 3)
        )

        // Authorized debit accounts
        authorizedDebitAccountsViewModel.liveData.observe(
            viewLifecycleOwner,
            app.symelia.ui.SymeLiaObserver(this, 0)
        )

        // endregion

        // region Fetch base data

        quariTiaOrderViewModel.getCurrencyCodeCodebook()

        // endregion
    }

    /**
     * This sets a new adapter and a new LinearLayoutManager on every call, and it runs on every
     * Success. setHasFixedSize(true) tells RecyclerView that changes to the adapter's content do
     * not change the view's own size.
     */
    fun setupRecyclerView(adapter: OrdersAdapter?) {
        binding.recyclerView.run {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)

            // doOnPreDraw fires once, on the next pre-draw. Because of that, the postponed enter
            // transition starts only after the rows have been laid out.
            postponeEnterTransition()
            doOnPreDraw { startPostponedEnterTransition() }
        }
    }

    /**
     * Every state first calls showOnly with the lnceView ID on the root. Each branch then sets the
     * shimmer, the list and the lnceView for that state; Idle changes nothing further.
     */
    override fun onBasedFragmentStateChanged(oldState: ViewState, newState: ViewState) {
        binding.getRoot().showOnly(R.id.lnceView)

        when (newState) {
            is ViewState.Error -> {
                hideShimmer(binding.shimmerLayout)
                binding.recyclerView.hide()
                // The retry lambda repeats the "FRN" orders request.
                binding.lnceView.setState(LnceView.State.NETWORK_ERROR, newState.error.message) {
                    ordersViewModel.getServerOrders("FRN")
                }
            }

            is ViewState.Idle -> Unit

            is ViewState.Success<*> -> {
                hideShimmer(binding.shimmerLayout)
                binding.recyclerView.show()
                binding.lnceView.setState(LnceView.State.SHOW_CONTENT)

                (newState.data as List<GetServerOrdersV4Response>?)?.run {
                    setupRecyclerView(
                        OrdersAdapter(
                            this,
                            currencyCodes,
                            "FRN",
                            ForeignOrderOptionsListener(this@SymeLiaFragment)
                        ))
                }
            }

            is ViewState.Loading -> {
                // In the Loading state the lnceView is not given a state here; it keeps whatever
                // showOnly and any earlier state left.
                binding.recyclerView.hide()
                showShimmer(binding.shimmerLayout)
            }

            is ViewState.Empty -> {
                binding.recyclerView.hide()
                hideShimmer(binding.shimmerLayout)
                binding.lnceView.setState(LnceView.State.NO_CONTENT)
            }
        }
    }

    /**
     * Progress is hidden before anything else, so a failed call never leaves the loader showing.
     * An error with a null message hides the loader but shows no dialog.
     */
    override fun showError(error: NetworkError) {
        hideProgress()

        error.message?.let { message ->
            createErrorAlertBottomSheetDialog(
                languageApi.getTranslation("General", "error"),
                message,
                languageApi.getTranslation("General", "ok")
            ).show(childFragmentManager, "")
        }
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
     * These two methods give the base class's progress calls the names that outside helpers use.
     */
    fun showLoader() = showProgress()

    fun hideLoader() = hideProgress()

    companion object {
        const val DEFAULT_ID = 0
    }
}
