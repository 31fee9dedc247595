package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.GetAuthorizedActiveDebitAccountsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.QuariTiaOrderViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCurrencyCodeCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.adapter.OrdersAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetServerOrdersV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.createErrorAlertBottomSheetDialogWithDefaultIcon
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import moduleinstall.OrdersFragmentBinding
import app.network.NetworkError
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.orders.OrderOptionsClickListener
import common.hideShimmer
import util.lockAccessibilityImportance
import common.showShimmer

class OrdersFragment : BaseFragment<Any>() {

    lateinit var binding: OrdersFragmentBinding

    val ordersViewModel: OrdersViewModel by viewModel()
    private val authorizedDebitAccountsViewModel: GetAuthorizedActiveDebitAccountsViewModel by viewModel()
    private val quariTiaOrderViewModel: QuariTiaOrderViewModel by viewModel()
    private val navigationViewModel: NavigationViewModel by sharedViewModel()

    var serverOrder: GetServerOrdersV4Response? = null

    var currencyCodes: List<GetCurrencyCodeCodebookResponse> = listOf()

    /**
     * Applies one view state to the shimmer, the list and lnceView; each branch sets the parts
     * that state controls.
     */
    override fun onStateChanged(oldState: ViewState, newState: ViewState) {
        binding.container.lockAccessibilityImportance(
            R.id.lnceView
        )
        // The adapter is rebuilt from scratch on every Success, using the currency list held at
        // this moment. A codebook result that arrives later does not reach an adapter already
        // built. Null data leaves the previous adapter in place.
        if (newState is ViewState.Success<*>) {
            binding.shimmerLayout.hideShimmer()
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
            // The shimmer is hidden first so the error view is not drawn under it. The retry
            // callback reloads the list with the same "RSD" argument as the other reloads.
            binding.shimmerLayout.hideShimmer()
            binding.recyclerView.hide()
            binding.lnceView.setState(
                LnceView.State.NETWORK_ERROR,
                errorMessage = newState.error.message
            ) {
                ordersViewModel.getServerOrders("RSD")
            }
        } else if (newState is ViewState.Idle) {
            // nothing to show while idle
        } else if (newState is ViewState.Loading) {
            // lnceView keeps its previous state while loading; only the list and the shimmer
            // change.
            binding.recyclerView.hide()
            binding.shimmerLayout.showShimmer()
        } else if (newState is ViewState.Empty) {
            // Empty shows the no-content view instead of an empty list.
            binding.recyclerView.hide()
            binding.shimmerLayout.hideShimmer()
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
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing codebook becomes an empty list, so the adapter always receives a non-null
        // list.
        quariTiaOrderViewModel.currencyCodes.observe(
            viewLifecycleOwner,
            Observer { result ->
                when(result) {
                    is Result.Start -> showLoading()
                    is Result.Complete -> {
                        hideLoading()
                        currencyCodes = result.data ?: listOf()
                    }
                    is Result.Error -> showError(result.error)
                }
            }
        )
        // The view model emits lambdas for the fragment to run on its own lifecycle; null
        // emissions are ignored.
        ordersViewModel.invokeLivePropertyAction.observe(
            viewLifecycleOwner,
            { action -> action?.invoke() }
        )
        // Every success dialog ends by reloading the orders, so the list reflects what the server
        // changed.
        ordersViewModel.creatingOrdersResult.observe(
            viewLifecycleOwner,
            Observer { result ->
                when(result) {
                    is Result.Start -> showLoading()
                    is Result.Complete -> resolveResult(
                        dialogTitle = languageApi.getTranslation("Orders", "order_copy_success"),
                        dialogMessage = languageApi.getTranslation("Orders", "order_copy_success_message"),
                        positiveButtonText = LnceView.State.NETWORK_ERROR.mapButtonText()
                    ) {
                        ordersViewModel.getServerOrders("RSD")
                    }.show(childFragmentManager, null)
                    is Result.Error -> showError(result.error)
                }
            }
        )
        ordersViewModel.preprocessResult.observe(
            viewLifecycleOwner,
            Observer { result ->
                when(result) {
                    is Result.Start -> showLoading()
                    is Result.Complete -> { if (null != result.data) {
                        hideLoading()
                        navigateTo(
                            OrdersFragmentDirections.actionNavigationPaymentOrdersToNavigationPayment(
                                paymentOrderType = PaymentOrderTypes.ORDER.name,
                                paymentOrder = result.data
                            )
                        )
                    }}
                    is Result.Error -> showError(result.error)
                }
            }
        )
        ordersViewModel.uploadOrdersResult.observe(
            viewLifecycleOwner,
            Observer { result ->
                when(result) {
                    is Result.Start -> showLoading()
                    is Result.Complete -> resolveResult(
                        dialogTitle = languageApi.getTranslation("PaymentOrderList", "payment_order_edit_success"),
                        dialogMessage = languageApi.getTranslation("Orders", "upload_success_success_message"),
                        positiveButtonText = LnceView.State.NETWORK_ERROR.mapButtonText()
                    ) {
                        ordersViewModel.getServerOrders("RSD")
                    }.show(childFragmentManager, null)
                    is Result.Error -> showError(result.error)
                }
            }
        )
        // Deletion reloads the list directly, without a confirmation dialog.
        ordersViewModel.deleteOrderResult.observe(
            viewLifecycleOwner,
            Observer { result ->
                when(result) {
                    is Result.Start -> showLoading()
                    is Result.Complete -> {
                        hideLoading()
                        ordersViewModel.getServerOrders("RSD")
                    }
                    is Result.Error -> showError(result.error)
                }
            }
        )
        ordersViewModel.signingOrdersResult.observe(
            viewLifecycleOwner,
            Observer { result ->
                when(result) {
                    is Result.Start -> showLoading()
                    is Result.Complete -> {
                        hideLoading()
                        navigateTo(
                            OrdersFragmentDirections.actionNavigationPaymentOrdersToNavigationOrderSign(
                                paymentOrderType = PaymentOrderTypes.ORDER.name,
                                payload = result.data
                            )
                        )
                    }
                    is Result.Error -> showError(result.error)
                }
            }
        )
        // This observer only toggles loading; the commission data is not used here.
        ordersViewModel.commissionResult.observe(
            viewLifecycleOwner,
            Observer { result ->
                when(result) {
                    is Result.Start -> showLoading()
                    is Result.Complete -> hideLoading()
                    is Result.Error -> showError(result.error)
                }
            }
        )
        ordersViewModel.sendOrderResult.observe(
            viewLifecycleOwner,
            Observer { result ->
                when(result) {
                    is Result.Start -> showLoading()
                    is Result.Complete -> resolveResult(
                        dialogTitle = languageApi.getTranslation("QuasiCashCreate", "transaction_send_success"),
                        dialogMessage = languageApi.getTranslation("QuasiCashCreate", "transaction_send_success_message"),
                        positiveButtonText = LnceView.State.NETWORK_ERROR.mapButtonText()
                    ) {
                        ordersViewModel.getServerOrders("RSD")
                    }.show(childFragmentManager, null)
                    is Result.Error -> showError(result.error)
                }
            }
        )
        ordersViewModel.signaturePreviewResult.observe(
            viewLifecycleOwner,
            Observer { result ->
                when(result) {
                    is Result.Start -> showLoading()
                    is Result.Complete -> navigateTo(
                        OrdersFragmentDirections.actionNavigationPaymentOrdersToNavigationSignaturePreview()
                    )
                    is Result.Error -> showError(result.error)
                }
            }
        )
        // Null accounts become an empty list, so the chooser always opens, possibly with no
        // entries.
        authorizedDebitAccountsViewModel.debitAccounts.observe(
            viewLifecycleOwner,
            Observer { result ->
                when(result) {
                    is Result.Start -> showLoading()
                    is Result.Complete -> {
                        hideLoading()
                        navigationViewModel.navigateTo(
                            OrdersFragmentDirections.actionNavigationPaymentOrdersToNavigationGenericChooser(
                                GenericChooserFragmentData(
                                    data = result.data ?: listOf(),
                                    title = languageApi.getTranslation("PaymentOrder", "select_debit_account"),
                                    action = OnChooseAccountAction(),
                                    parcelableId = ParcelableIds.NEW,
                                    parcelableContainerType =  ParcelableClassKeys.SINGLE
                                )
                            )
                        )
                    }
                    is Result.Error -> showError(result.error)
                }
            }
        )
        // Requested after all observers are attached, so the result reaches this fragment's
        // observer.
        quariTiaOrderViewModel.getCurrencyCodeCodebook()
    }

    /**
     * Called on each Success, so the adapter and layout manager are replaced every time.
     */
    fun setupAdapter(adapter: OrdersAdapter) {
        binding.recyclerView.run {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Tells RecyclerView that adapter changes do not resize it, so it can skip relayout of
            // its parent.
            setHasFixedSize(true)
            // Holds the enter transition until the list has content to animate.
            postponeEnterTransition()
            // resume the postponed transition once the list is about to be drawn
            viewTreeObserver.addOnPreDrawListener {
                // Returning true lets the frame draw. The listener is never removed, so it runs on
                // every pre-draw pass of this tree.
                startPostponedEnterTransition()
                true
            }
        }
    }

    override fun showError(error: NetworkError) {
        // Loading is hidden even when there is no message to show, so the screen never stays stuck
        // in loading.
        hideLoading()
        // Errors with a null message produce no dialog.
        error.message?.let {
            createErrorAlertBottomSheetDialogWithDefaultIcon(
                dialogTitle = languageApi.getTranslation("General", "error"),
                dialogMessage = it,
                positiveButtonText = languageApi.getTranslation("General", "ok")
            ).show(childFragmentManager, "")
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
