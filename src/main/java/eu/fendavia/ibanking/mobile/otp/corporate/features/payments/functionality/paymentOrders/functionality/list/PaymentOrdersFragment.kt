/*
 * Shows the user's domestic managed payment orders in a list, filtered by account, date range,
 * status and description. When the view is created, the fragment observes three sources: the
 * orders view model through PaymentOrdersObserver, the authorized-accounts view model, and a
 * "reload" flag on the back stack entry. When the accounts arrive, it fills the filter's account
 * choices, builds a default filter and calls reloadPaymentOrders. Base-fragment state changes
 * switch between the LnceView (loading, empty, error) and the list. The filter dialog writes a new
 * draft filter, clears the list and reloads, while filterViewModel keeps the filter state across
 * view re-creation.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.functionality.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.lifecycleScope
import app.binding.ScreenLayoutBinding
import com.seldedex.holos.data.local.dao.SystemParamsDao
import app.core2.OperationResult
import androidx.recyclerview.widget.RecyclerView
import dates.DateUtils
import common.toGridParam
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.di.vm.GetAuthorizedAccountsForOrderManagedDomesticPreviewViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.di.vm.GetDomesticManagedOrdersViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.functionality.list.adapter.PaymentOrdersAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.GetDomesticManagedOrders
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.GetDomesticManagedOrdersResponse
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAccountNumber
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.TransactionFilterDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import app.transactionfilter.TransactionFilterViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapping.toParams
import app.payments.navigation.ActionPaymentOrdersToDetailsArgs
import app.payments.navigation.PaymentOrdersBackCallback
import app.payments.navigation.PaymentOrdersObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import session.SessionHolder
import views.revealView
import views.showOnly

class PaymentOrdersFragment : BaseFragment<Any>() {

    /**
     * Kept so that onResume can remove the callback it registered last time before adding a new
     * one, which leaves at most one of these callbacks active at a time.
     */
    private var backCallback: PaymentOrdersBackCallback? = null

    override fun getScreenName(): String = "PaymentOrders"

    companion object {
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)
    }
    /**
     * Holds the order-list request; reloadPaymentOrders drives it, and onViewCreated forwards its
     * results through PaymentOrdersObserver.
     */
    private val velveNixViewModel: GetDomesticManagedOrdersViewModel by viewModel()
    private val authorizedAccountsViewModel: GetAuthorizedAccountsForOrderManagedDomesticPreviewViewModel by viewModel()
    /**
     * Holds the account choices (items), the authorizedAccounts result, the appliedFilter and the
     * draftFilter that requests are built from.
     */
    private val filterViewModel: TransactionFilterViewModel by viewModel()
    private lateinit var contentView: ScreenLayoutBinding
    /**
     * Cached so that onCreateView hands back the same view when the fragment returns from the back
     * stack, which keeps the list and its adapter.
     */
    private var rootView: View? = null

    /**
     * Guards the one-time setup in onViewCreated (click listeners, adapter, first account
     * request), because the cached view already carries it on later calls.
     */
    private var initialized = false

    private val systemParamsDao: SystemParamsDao by inject()
    private val systemParams: SystemParams by inject()

    /**
     * Each state starts with only the LnceView shown; Success then reveals the recycler view,
     * while Loading, Empty and Error keep it hidden and set the matching LnceView state.
     */
    override fun onBasedFragmentStateChanged(oldState: ViewState, newState: ViewState) {
        (contentView.contentLayout as ViewGroup).showOnly(R.id.lnceView)
        when (newState) {
            is ViewState.Loading -> {
                contentView.recyclerView.hide()
                (contentView.lnceView as LnceView).setState(LnceView.State.LOADING)
            }
            is ViewState.Empty -> {
                contentView.recyclerView.hide()
                (contentView.lnceView as LnceView).setState(LnceView.State.NO_CONTENT)
            }
            is ViewState.Success<*> -> {
                (newState.data as GetDomesticManagedOrdersResponse?)?.DomesticOrder?.let { accounts ->
                    val adapter = (contentView.recyclerView as RecyclerView).adapter as? PaymentOrdersAdapter
                    adapter?.orders = accounts
                }
                (contentView.lnceView as LnceView).setState(LnceView.State.SHOW_CONTENT)
                (contentView.contentLayout as ViewGroup).revealView(contentView.recyclerView)

            }
            is ViewState.Error -> {
                // The error message is shown with reloadPaymentOrders as the retry action, so a
                // retry reuses the current draft filter.
                contentView.recyclerView.hide()
                (contentView.lnceView as LnceView).setState(
                    LnceView.State.NETWORK_ERROR, newState.error.message,
                    ::reloadPaymentOrders
                )
            }
            else -> {}
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is inflated only once; later calls return the cached root. contentView is
        // lateinit and is set here, so it must not be touched before the first onCreateView.
        return rootView ?: with(ScreenLayoutBinding.inflate(inflater, container, false)) {
            contentView = this
            this@PaymentOrdersFragment.rootView = root
            // A reused view may still be attached to its old container, and a view can have only
            // one parent, so it is detached before being returned.
            root as View
        }.also { (it.parent as? ViewGroup)?.removeView(it) }

    }

    override fun onResume() {
        super.onResume()
        // Removing the old callback first keeps back presses from reaching several stacked
        // callbacks. The new one is tied to viewLifecycleOwner, so it is also dropped when the
        // view is destroyed.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, PaymentOrdersBackCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.attach(this)
        // Observers are registered on every call, outside the initialized guard, because each view
        // lifecycle has a new owner.
        velveNixViewModel.liveData.observe(viewLifecycleOwner, PaymentOrdersObserver(this, 1))
        authorizedAccountsViewModel.liveData.observe(viewLifecycleOwner) { initPaymentOrderFilterParams(it) }


        // Listen for reload requests posted to the current back stack entry
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<Boolean>("reload")
            ?.observe(viewLifecycleOwner, PaymentOrdersObserver(this, 0))

        if (!initialized) {
            initialized = true
            with (contentView) {
                backButton.setOnClickListener(::onNavigationClick)
                nextButton.setOnClickListener(::onNextClick)
                // The codebooks are read from the DAO on the IO dispatcher, and the adapter is
                // built back on the main thread. Until this finishes, the recycler view has no
                // adapter.
                lifecycleScope.launch {
                    try {
                        val currencyCodebooks = withContext(Dispatchers.IO) { systemParamsDao.loadAllParams() }
                        (recyclerView as RecyclerView).apply {
                            layoutManager = LinearLayoutManager(context)
                            adapter = PaymentOrdersAdapter(languageApi, currencyCodebooks) { paymentOrder ->
                                if (paymentOrder.statusPP?.lowercase() == "rejected") {
                                    DialogHelper.showMessage(
                                            fragment = this@PaymentOrdersFragment,
                                            title = translate("General", "info"),
                                            message = languageApi.translate("PaymentOrders","rejectedTransactionDetails"),
                                            buttonText = translate("General", "ok")
                                        )
                                } else {
                                    findNavController().navigate(
                                        ActionPaymentOrdersToDetailsArgs(paymentOrder)
                                    )
                                }
                            }
                            setHasFixedSize(true)
                        }
                    } catch (e: Exception) {
                        // The list stays without an adapter when the codebooks cannot be loaded
                    }
                }
            }.also {
                // The account request is made only when no account choices exist yet. A view model
                // that already holds accounts skips it.
                if (filterViewModel.items!!.isEmpty()) {
                    authorizedAccountsViewModel.postLoading()
                    authorizedAccountsViewModel.loadAuthorizedAccounts()
                }
            }
        }
    }

    /**
     * Posts the loading state, then requests orders for the draft filter's account, its converted
     * filter parameters and the session ticket. initPaymentOrderFilterParams sets the draft filter
     * before the first call.
     */
    fun reloadPaymentOrders() {
        velveNixViewModel.postLoading()
        velveNixViewModel.loadDomesticManagedOrders(
            GetDomesticManagedOrders(
                accountNumber = filterViewModel.draftFilter.accountNumber,
                filterParam = filterViewModel.draftFilter.toParams().toGridParam(),
                ticket = SessionHolder.legalEntityResult?.ticket
            )
        )
    }

    /**
     * The result is stored whatever its type, but choices and a default filter are built only on
     * Success. Each Success delivery appends its accounts to items.
     */
    private fun initPaymentOrderFilterParams(authorizedAccount: OperationResult<GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse>) {
        filterViewModel.authorizedAccounts = authorizedAccount
        if (authorizedAccount is OperationResult.Success) {
            val accounts =
                authorizedAccount.value?.accounts?.map { account ->
                    val accNumber = account.accountNumber
                    // A null account number is stored as an empty value, while the display text is
                    // still produced by formatAccountNumber from the null value.
                    TransactionFilterDialog.TransactionAccount(accNumber ?: "", accNumber.formatAccountNumber(), null)
                }
            accounts?.let { accountList ->
                filterViewModel.items?.addAll(
                    accountList
                )
            }
            lifecycleScope.launch {
                // The default filter uses the first authorized account; with no accounts, the
                // account number is an empty string.
                val accountNumber = (filterViewModel.authorizedAccounts as OperationResult.Success<GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse>).value?.accounts?.firstOrNull()?.accountNumber.orEmpty()
                // The default range runs from clockSource.shiftDate(-1) to clockSource.now(), and
                // the dialog allows at most 6 months between the two dates.
                val startOfMonth = DateUtils.clockSource.shiftDate(-1)
                val currentDate = DateUtils.clockSource.now()


                filterViewModel.appliedFilter = TransactionFilter(
                    fromDate = startOfMonth,
                    toDate = currentDate,
                    maxMonthDifference = 6,
                    accountNumber = accountNumber,
                )
                // appliedFilter is rebuilt on every Success, but draftFilter is seeded only when
                // it is null, so a filter the user already chose is kept. copy() gives the draft
                // its own instance, separate from the applied default.
                if (filterViewModel.draftFilter == null) {
                    filterViewModel.draftFilter = filterViewModel.appliedFilter.copy()
                }
                reloadPaymentOrders()
            }
        }
    }

    private fun onNavigationClick(view: View) {
        findNavController().navigateUp()
    }

    private fun onNextClick(view: View) {
        // open filter dialog
        openTransactionFilterDialog ()
    }

    /**
     * The dialog gets the default filter as its initial value and the current draft as its working
     * value, so it can tell the user's changes apart from the default.
     */
    private fun openTransactionFilterDialog () {
        val oldFilter = filterViewModel.draftFilter
        val oldFilterApplied = filterViewModel.appliedFilter
        val typeHint = translate("filterByStatusHint")
        // The first entry has an empty id, which stands for all statuses. The other ids are the
        // status keys the dialog offers.
        val transactionType: ArrayList<TransactionFilterDialog.TransactionType> =
            arrayListOf(
                TransactionFilterDialog.TransactionType("",translate("PaymentOrder.Filter","all"),null),
                TransactionFilterDialog.TransactionType("executed",translate("PaymentOrder.Filter","executed"),null),
                TransactionFilterDialog.TransactionType("pending",translate("PaymentOrder.Filter","pending"),null),
                TransactionFilterDialog.TransactionType("canceled",translate("PaymentOrder.Filter","canceled"),null),
                TransactionFilterDialog.TransactionType("rejected",translate("PaymentOrder.Filter","rejected"),null),
                TransactionFilterDialog.TransactionType("scheduled",translate("PaymentOrder.Filter","scheduled"),null),
            )
        // If items is null, an empty list is passed, and the dialog then shows no account choices.
        val authorizedAccounts = filterViewModel.items ?: arrayListOf<TransactionFilterDialog.TransactionAccount>()
        val descriptionHint = translate("searchByDescription")

        val dialog = TransactionFilterDialog.newInstance(
            initialTransactionFilter = oldFilterApplied,
            transactionFilter = oldFilter,
            TransactionFilterDialog.Configuration(
                transactionTypes = transactionType,
                transactionTypeHint = typeHint,
                accountFilter = true,
                transactionAccount = authorizedAccounts as ArrayList<TransactionFilterDialog.TransactionAccount>,
                transactionDescription = true,
                secondaryHintText = descriptionHint
            )
        )
        // Only draftFilter is replaced, and appliedFilter keeps the default. The old rows are
        // cleared so they do not stay visible while the new request loads.
        dialog.onApply = { newFilter ->
            filterViewModel.draftFilter = newFilter
            // Clear list and reload data
            ((contentView.recyclerView as RecyclerView).adapter as? PaymentOrdersAdapter)?.apply {
                orders = emptyList()
                notifyDataSetChanged()
            }
            reloadPaymentOrders()
        }
        // The dialog is added to the child fragment manager with an empty tag.
        dialog.show(childFragmentManager, "")
    }

}
