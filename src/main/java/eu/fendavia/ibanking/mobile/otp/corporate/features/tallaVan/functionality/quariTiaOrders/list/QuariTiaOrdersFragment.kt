/*
 * Shows the foreign managed orders that match the current filter and switches the list area
 * between loading, error, empty and content states. Results from the view model's liveData go to
 * the base fragment's show calls, and onBasedFragmentStateChanged draws each ViewState on the
 * RecyclerView and the LnceView. When an order is tapped it is kept in selectedOrder and the view
 * model is asked for its payment type. That answer picks the next screen, and the order is stored
 * as JSON in the back stack entry's saved state. The view is inflated once and reused, so
 * listenersInitialized makes the one-time setup run only once per fragment instance.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.tallavan.nav2.TallaVanBackCallback
import com.seldedex.holos.data.local.dao.SystemParamsDao
import databinding.ForeignPaymentOrdersFragmentBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.QuariTiaOrdersViewModel
import app.orders2.QuariTiaOrdersAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetForeignManagedOrders
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetForeignManagedOrdersResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GridData
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment.ViewState
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import app.core2.OperationResult
import navigation.navigateBack
import navigation.navigateTo
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.TransactionFilterDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import mappers.toFilterRequest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import session.SessionHolder
import dates.DateUtils
import utils.toQueryMap
import views.LayoutVisibility
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The base type is Any, so Success data arrives untyped and is cast to
 * GetForeignManagedOrdersResponse when it is drawn.
 */
class QuariTiaOrdersFragment : BaseFragment<Any>() {
    /**
     * Held so that onResume can remove the previous callback before it registers a new one, which
     * keeps callbacks from piling up on each resume.
     */
    private var backCallback: TallaVanBackCallback? = null

    override fun getScreenName(): String = "PaymentOrders"

    val viewModel: QuariTiaOrdersViewModel by viewModel()

    /**
     * oldState is not read. Each branch first hides the container through LayoutVisibility and
     * then shows only what the new state needs.
     */
    override fun onBasedFragmentStateChanged(oldState: ViewState, newState: ViewState) {
        binding.apply {
            LayoutVisibility.hide(paymentOrdersContainer, R.id.lnceView)
            when (newState) {
                is ViewState.Error -> {
                    paymentOrdersRecyclerView.hide()
                    // The retry action reloads with whatever filter is current in the view model
                    // at that moment.
                    lnceView.setState(LnceView.State.NETWORK_ERROR, newState.error.message) { loadOrders() }
                }

                is ViewState.Loading -> {
                    paymentOrdersRecyclerView.hide()
                    lnceView.setState(LnceView.State.LOADING)
                }

                is ViewState.Success<*> -> {
                    (newState.data as GetForeignManagedOrdersResponse?)
                        ?.gridData
                        ?.also {
                            (paymentOrdersRecyclerView.adapter as? QuariTiaOrdersAdapter)?.apply {
                                // toList makes a new list, so the adapter does not keep the
                                // response's own list. notifyDataSetChanged then redraws every
                                // row. If the data or gridData is null, the old items stay in
                                // place.
                                items = it
                                    .toList()
                                    .toMutableList()
                                notifyDataSetChanged()
                            }
                        }

                    // Content is shown even when no grid data arrived, because the liveData
                    // observer only sends a Success with a non-empty grid here.
                    lnceView.setState(LnceView.State.SHOW_CONTENT)
                    LayoutVisibility.show(paymentOrdersContainer, paymentOrdersRecyclerView)
                }

                is ViewState.Empty -> {
                    paymentOrdersRecyclerView.hide()
                    lnceView.setState(LnceView.State.NO_CONTENT)
                }

                else -> {}
            }
        }

    }

    private val systemParamsDao by inject<SystemParamsDao>()

    private val systemParams by inject<SystemParams>()

    private val dateFormatS = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

    /**
     * Set by the adapter's click and read when the payment-type answer arrives. If it is null,
     * nothing is written to saved state.
     */
    private var selectedOrder : GridData? = null

    lateinit var binding: ForeignPaymentOrdersFragmentBinding

    /**
     * rootView outlives view recreation, so listeners, the adapter, the initial filter and the
     * first load are set up only on the first onViewCreated of this instance.
     */
    private var listenersInitialized = false

    private var rootView: ConstraintLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // On the first call it inflates the view and keeps it. Later calls return the same view,
        // which keeps its adapter and listeners.
        if (rootView == null) {
            binding = ForeignPaymentOrdersFragmentBinding.inflate(inflater, container, false)
            rootView = binding.root
            return rootView
        }
        // The view is inflated once and reused; detach it from its old parent first
        (rootView?.parent as? ViewGroup)?.removeView(rootView)
        return rootView
    }

    private fun openTransactionFilterDialog() {
        // Both filters must be set before this runs. The startup coroutine in onViewCreated sets
        // them before the first load.
        val currentFilterParams = viewModel.filter!!
        val initialFilterParams = viewModel.draftFilter!!
        val dialogHint = translate("filterByStatusHint")

        // The empty code stands for all statuses. R, O and N map to the realized, rejected and
        // in-progress labels from translate.
        val transactionTypes: ArrayList<TransactionFilterDialog.TransactionType> = arrayListOf(
            TransactionFilterDialog.TransactionType(
                "",
                translate("QuariTia.Filter", "all"),
                null
            ),
            TransactionFilterDialog.TransactionType(
                "R",
                translate("QuariTia.Filter", "realized"),
                null
            ),
            TransactionFilterDialog.TransactionType(
                "O",
                translate("QuariTia.Filter", "rejected"),
                null
            ),
            TransactionFilterDialog.TransactionType(
                "N",
                translate("QuariTia.Filter", "inProgress"),
                null
            )
        )

        // The dialog gets both the applied filter and the initial one, plus a date range
        // configured by fromStartYear = -10 and toEndDays = 1.
        TransactionFilterDialog.newInstance(
            initialTransactionFilter = initialFilterParams,
            transactionFilter = currentFilterParams,
            configuration = TransactionFilterDialog.Configuration(
                transactionTypes = transactionTypes,
                transactionTypeHint = dialogHint,
                accountFilter = true,
                transactionAccount = viewModel.items as ArrayList<TransactionFilterDialog.TransactionAccount>,
                transactionDescription = true,
                secondaryHintText = translate("searchByDescription"),
                fromStartYear = -10,
                toEndDays = 1
            )
        ).apply {
            // Applying replaces the view model's filter and reloads straight away.
            onApply = { filterParams ->
                viewModel.filter = filterParams
                loadOrders()
            }
        }.show(childFragmentManager, "")
    }

    override fun onResume() {
        super.onResume()
        // Removing the old callback first means only one TallaVanBackCallback is active. Its
        // registration is tied to viewLifecycleOwner.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            TallaVanBackCallback(this).also { backCallback = it }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel
            .liveData
            .observe(viewLifecycleOwner) {
                // A Success with null or empty gridData counts as empty. Otherwise its value is
                // passed on as content.
                when (it) {
                    is OperationResult.Loading -> showLoading()
                    is OperationResult.Success -> if (it.value?.gridData.isNullOrEmpty()) showEmpty() else showContent(it.value)
                    is OperationResult.Error -> showError(it.error)
                    else -> {}
                }
            }

        // Account results go to a QuariTiaOrdersObserver built with this fragment and 1.
        viewModel
            .authorizedAccounts
            .observe(viewLifecycleOwner, app.tallavan.nav2.QuariTiaOrdersObserver(this, 1))

        viewModel
            .checkTypeOfPayment
            .observe(viewLifecycleOwner) { result ->
                // Loading and errors stay on the list; only the answer (euro account or not) moves on.
                val isEurAccount = (result as? OperationResult.Success)?.value?.toBoolean() ?: return@observe

                // The tapped order is saved on the list screen's own back stack entry under
                // "selectedOrder" before navigating away.
                val currentBackStackEntry = findNavController().currentBackStackEntry
                val savedStateHandle = currentBackStackEntry?.savedStateHandle
                savedStateHandle?.let { handle ->

                    selectedOrder?.let {  order ->

                        handle["selectedOrder"] = Json.encodeToString(order)
                    }
                }
                // When the answer is true it goes to the direct send screen. Otherwise it goes to
                // the order buy screen.
                navigateTo(
                    if(isEurAccount) R.id.actionPaymentOrdersFragmentToPaymentDirectSendFragmentSOG else R.id.actionPaymentOrderFragmentToOrderBuyFragmentSOG

                )

            }

        // LiveData gives its last value to each new observer. Setting the flag back to false after
        // a reload stops the same cancellation from reloading again when the view is observed
        // anew.
        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<Boolean>("canceledOrder")

            ?.observe(viewLifecycleOwner) { isCanceled ->
                if (isCanceled) {
                    loadOrders()
                    findNavController()
                        .currentBackStackEntry
                        ?.savedStateHandle
                        ?.set("canceledOrder", false)
                }
            }

        if (!listenersInitialized) {
            listenersInitialized = true
            binding.apply {
                paymentOrdersBackButton.setOnClickListener {
                    navigateBack()
                }

                paymentOrdersFilterButton.setOnClickListener {
                    openTransactionFilterDialog()
                }

                // System params are loaded off the main thread. If loading fails, the coroutine
                // returns without an adapter, so the safe cast in the Success branch skips the
                // update and the list stays empty.
                lifecycleScope.launch {

                    val currencyCodebooks = try {
                        withContext(Dispatchers.IO) {
                            systemParamsDao.loadAllParams()
                        }
                    } catch (e: Exception) {

                        return@launch
                    }

                    try {
                        paymentOrdersRecyclerView.apply {
                            layoutManager = LinearLayoutManager(context)
                            // A tap keeps the order and asks for its payment type by transaction
                            // ID. The answer arrives in the checkTypeOfPayment observer above.
                            adapter = QuariTiaOrdersAdapter(languageApi, currencyCodebooks) { foreignOrder ->
                                selectedOrder = foreignOrder
                                val transactionId = foreignOrder.transactionID
                                viewModel.checkTypeOfPaymentSOG(transactionId)
                            }
                            setHasFixedSize(true)
                        }
                    } catch (ex: Exception) {

                    }
                }


                lifecycleScope.launch {
                    // The default range runs from the date at offset -1 to the current date.
                    val fromDate = DateUtils.ClockSource.getDateWithOffset(-1)
                    val toDate = DateUtils.ClockSource.getCurrentDate()

                    val filterParams = TransactionFilter(
                        fromDate = fromDate,
                        toDate = toDate,
                    )

                    // draftFilter is always reset to this default, while a filter applied earlier
                    // in the same view model is kept.
                    viewModel.draftFilter = filterParams
                    // Keep a filter chosen earlier; only the first run starts from the initial one
                    if (viewModel.filter == null) {
                        val initialFilterParams = viewModel.draftFilter!!
                        viewModel.filter = initialFilterParams.copy()
                    }
                    loadOrders()
                }

                // Accounts are requested only while the list is empty. postLoading marks the
                // screen as loading before the request.
                if (viewModel.items!!.isEmpty()) {
                    viewModel.postLoading()
                    viewModel.getAuthorizedAccountsForOrderForeignPreview()
                }

            }
        }
    }

    /**
     * The request is built from the current filter: its account number, the whole filter turned
     * into a query map, and the session ticket, which is null when there is no legalEntityResult.
     * filter must not be null.
     */
    private fun loadOrders() {
        viewModel.getForeignManagedOrders(
            GetForeignManagedOrders(
                accountNumber = viewModel.filter!!.accountNumber,
                filterParam = toQueryMap(toFilterRequest(viewModel.filter!!)),
                ticket = SessionHolder.legalEntityResult?.ticket
            )
        )
    }

}
