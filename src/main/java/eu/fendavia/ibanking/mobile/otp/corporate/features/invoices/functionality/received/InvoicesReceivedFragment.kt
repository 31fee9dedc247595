/*
 * Shows a filterable list of purchase invoices and runs a sync-then-load flow around it. On each
 * view creation it asks the view model for the sync status. A finished check either opens a
 * progress bottom sheet, whose dismissal loads invoices, or loads them straight away, and a
 * successful sync request starts another check. Loaded invoices arrive as an OperationResult that
 * becomes the base fragment's loading, error, empty or content state, and
 * onBasedFragmentStateChanged redraws the list and the LnceView from it. The filter lives in an
 * activity-scoped view model, so the dialog, the EventBus filter events and every reload read the
 * same currentInvoicesFilter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.received

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.core2.OperationResult
import dates.DateUtils
import dialogs.DialogHelper
import app.invoices2.InvoicesFilterEvent
import navigation.navigateTo
import app.ui.adapters.PurchaseInvoiceAdapter
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.InvoicesReceivedFragmentBinding
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets.InvoicesSyncBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter.InvoiceFilterDropdownItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter.InvoicesFilter
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter.InvoicesFilterDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.vm.InvoicesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.CheckSyncInvoicesResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.GetListPurchaseInvoicesResponse
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.reformatDate
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import app.core2.AmountFormatter
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.visible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import invoices2.InvoicesReceivedBackCallback
import invoices3.InvoicesFilterViewModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import views.showOnly
import java.text.SimpleDateFormat
import java.util.Locale

class InvoicesReceivedFragment : BaseFragment<List<GetListPurchaseInvoicesResponse>>() {
    /**
     * Null until the first onResume, and kept only so the next resume can remove it.
     */
    private var backCallback: InvoicesReceivedBackCallback? = null

    /**
     * Makes the seven-day default filter setup run once per fragment instance, even when the view
     * is recreated.
     */
    private var filterInitialized = false

    /**
     * Scoped to this fragment, unlike the filter view model, so invoice and sync results are not
     * shared with other screens.
     */
    private val invoicesViewModel: InvoicesViewModel by viewModel()

    // the filter state lives in the activity scope
    val filterViewModel: InvoicesFilterViewModel by sharedViewModel()

    /**
     * Assigned in onCreateView, and every state callback and observer reads it, so none of them
     * may run before the view exists.
     */
    private lateinit var binding: InvoicesReceivedFragmentBinding

    /**
     * Pattern for parsing the server's last-sync timestamp, month first with seconds. Locale.US
     * keeps parsing independent of the device locale.
     */
    val serverDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US)

    /**
     * Pattern for the shown last-sync time: day first, dot-separated, without seconds.
     */
    val displayDateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US)

    companion object {
        // Sent as the "type" argument when opening invoice details.
        const val DEFAULT_ID = 0
    }

    /**
     * Builds a fresh adapter for each content state. Tapping a row opens the details screen only
     * when id, status and type are all non-null; otherwise the tap does nothing.
     */
    private fun createAdapter(data: List<GetListPurchaseInvoicesResponse>): PurchaseInvoiceAdapter {
        return PurchaseInvoiceAdapter(languageApi, data) { item ->
            if (item.invoiceId != null && item.status != null && item.invoiceType != null) {
                findNavController().navigate(
                    R.id.action_invoicesFragment_to_invoiceDetailsFragment, bundleOf(
                        "invoiceId" to item.invoiceId,
                        "invoiceStatus" to item.status,
                        "invoiceType" to item.invoiceType,
                        "type" to DEFAULT_ID
                    )
                )
            }
        }
    }

    override fun onBasedFragmentStateChanged(oldState: ViewState, newState: ViewState) {
        // The change of state animates, the LnceView left out; each state shows and hides what it needs.
        binding.root.showOnly(R.id.lnceView)
        val lnceView = binding.lnceView
        when (newState) {
            is ViewState.Loading -> {
                binding.invoicesRecyclerView.hide()
                lnceView.setState(LnceView.State.LOADING)
            }

            is ViewState.Error -> {
                binding.invoicesRecyclerView.hide()
                // Retry reloads the invoices with the current filter and does not repeat the sync
                // check.
                lnceView.setState(LnceView.State.NETWORK_ERROR, newState.error.message) {
                    loadInvoices()
                }
            }

            is ViewState.EmptyState -> {
                binding.invoicesRecyclerView.hide()
                lnceView.setState(LnceView.State.NO_CONTENT)
            }

            is ViewState.Content -> {
                // If the content data is null, the LnceView still switches to content, but the
                // adapter and the sync button are left as they were.
                val data = newState.data as List<GetListPurchaseInvoicesResponse>?
                if (data != null) {
                    // The sync button first appears with the first non-null list, so it stays
                    // hidden through loading, error and empty states until then.
                    initSyncButton()
                    setupRecyclerView(createAdapter(data))
                }
                lnceView.setState(LnceView.State.SHOW_CONTENT)
                AmountFormatter.showViews(binding.invoicesRecyclerView)
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so the subscription spans the fragment instance
        // rather than its view.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InvoicesReceivedFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Subscribe
    fun onEvent(event: InvoicesFilterEvent) {
        // Only events for tab 0 reload this list; all other tabs are ignored.
        if (event.tab == 0) {
            loadInvoices()
        }
    }

    override fun onResume() {
        super.onResume()
        // a new back callback is registered for the view lifecycle on every resume, in place of the earlier one
        backCallback?.remove()
        // Binding the callback to viewLifecycleOwner also drops it when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, InvoicesReceivedBackCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        invoicesViewModel.purchaseInvoices.observe(viewLifecycleOwner) { resource ->
            // Success with no invoices is the empty state; otherwise the list is the content.
            when (resource) {
                is OperationResult.Success -> if (resource.value.isNullOrEmpty()) showEmpty() else showContent(resource.value!!)
                is OperationResult.Error -> showError(resource.error)
                is OperationResult.Loading -> showLoading()
            }
        }

        // All three outcomes of the sync check, loading and error included, are handled by
        // onCheckSyncInvoicesSuccess.
        invoicesViewModel.syncInvoicesStatus.observe(viewLifecycleOwner) {
            onCheckSyncInvoicesSuccess(it)
        }

        invoicesViewModel.syncInvoicesRequest.observe(viewLifecycleOwner) {
            // A successful sync request does not load invoices itself. It re-runs the status
            // check, whose result then shows progress or loads the list.
            if (it is OperationResult.Success) {
                invoicesViewModel.checkSyncInvoices()
            }
        }
        // Runs on every view creation, so each return to this screen checks sync status before any
        // invoices are loaded.
        invoicesViewModel.checkSyncInvoices()

        if (!filterInitialized) {
            filterInitialized = true
            // The default range is the last seven days up to now. It is stored as the initial
            // filter that the dialog later receives as initialFilters.
            val initialStartDate = DateUtils.addDays(-7)
            val initialEndDate = DateUtils.now()
            val initialInvoicesFilter = InvoicesFilter(initialStartDate, initialEndDate)
            filterViewModel.initialInvoicesFilter = initialInvoicesFilter
            filterViewModel.initCurrentFilter()
        }

        binding.invoicesBackButton.setOnClickListener {
            // Goes through the activity's back dispatcher, so the callback registered in onResume
            // gets the event first.
            requireActivity().onBackPressed()
        }
        binding.invoicesFilterButton.setOnClickListener {
            openFilterDialog()
        }
    }

    /**
     * Called for each content state with a new adapter and a new LinearLayoutManager.
     */
    fun setupRecyclerView(adapter: PurchaseInvoiceAdapter) {
        with(binding.invoicesRecyclerView) {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initSyncButton() {
        binding.syncButton.apply {
            visible()
            lifecycleScope.launch {
                setIcon(ContextCompat.getDrawable(context, R.drawable.img_sync_button))
            }
            // The label is translated on every content state.
            text = languageApi.translate("Invoices", "syncButtonLabel")
            setSafeOnClickListener {
                // A click only posts the sync request; the list refresh follows from the
                // syncInvoicesRequest observer and the status check it triggers.
                invoicesViewModel.postInvoicesSyncRequest()
            }
        }
    }

    /**
     * Every reload path ends here and reads the shared current filter at call time, so the latest
     * applied filter is the one sent.
     */
    private fun loadInvoices() {
        invoicesViewModel.getInputInvoices(filterViewModel.currentInvoicesFilter)
    }

    private fun openFilterDialog() {
        val currentFilter = filterViewModel.currentInvoicesFilter
        // Passed along with the current filter, together with the option lists below; each option
        // pairs a translated label with a fixed key.
        val initialFilter = filterViewModel.initialInvoicesFilter

        val statusItems = listOf(
            InvoiceFilterDropdownItem(languageApi.translate("Invoice.Statuses", "all"), "all"),
            InvoiceFilterDropdownItem(languageApi.translate("Invoice.Statuses", "new"), "new"),
            InvoiceFilterDropdownItem(languageApi.translate("Invoice.Statuses", "approved"), "approved"),
            InvoiceFilterDropdownItem(languageApi.translate("Invoice.Statuses", "rejected"), "rejected"),
            InvoiceFilterDropdownItem(languageApi.translate("Invoice.Statuses", "storno"), "storno")
        )

        val paymentItems = listOf(
            InvoiceFilterDropdownItem(languageApi.translate("Invoice.PaymentStatuses", "all"), "all"),
            InvoiceFilterDropdownItem(languageApi.translate("Invoice.PaymentStatuses", "paid"), "paid"),
            InvoiceFilterDropdownItem(languageApi.translate("Invoice.PaymentStatuses", "unpaid"), "unpaid"),
        )

        val typeItems = listOf(
            InvoiceFilterDropdownItem(languageApi.translate("Invoice.Types", "all"), "all"),
            InvoiceFilterDropdownItem(languageApi.translate("Invoice.Types", "invoice"), "invoice"),
            InvoiceFilterDropdownItem(languageApi.translate("Invoice.Types", "advance"), "advance"),
            InvoiceFilterDropdownItem(languageApi.translate("Invoice.Types", "creditNote"), "creditNote"),
            InvoiceFilterDropdownItem(languageApi.translate("Invoice.Types", "debitNote"), "debitNote"),
        )

        val filterDialog = InvoicesFilterDialog.newInstance(
            initialFilters = initialFilter,
            currentFilters = currentFilter,
            // Both pickers span six months back to the current month.
            configuration = InvoicesFilterDialog.Configuration(
                fromStartMonth = -6,
                fromEndMonth = 0,
                toStartMonth = -6,
                toEndMonth = 0,
                invoiceStatuses = statusItems,
                paymentStatuses = paymentItems,
                documentTypes = typeItems
            )
        )

        // The new filter is stored in the shared view model before reloading, because loadInvoices
        // reads it from there.
        filterDialog.onFilterApplied = { invoicesFilter ->
            filterViewModel.currentInvoicesFilter = invoicesFilter
            loadInvoices()
        }

        filterDialog.show(childFragmentManager, "")
    }

    private fun onCheckSyncInvoicesSuccess(result: OperationResult<CheckSyncInvoicesResponse>) {
        when (result) {
            is OperationResult.Success -> {
                val syncResult = result.value
                hideLoading()

                // A success with a null body only hides loading: it neither loads invoices nor
                // updates the sync label.
                syncResult?.let { resource ->
                    showLastSync(resource.latestSyncedRequest)

                    // A null syncInProgress counts as not in progress and leads straight to
                    // loading.
                    if (resource.syncInProgress == true) {
                        // Missing counts are passed as empty strings.
                        val bottomSheet = InvoicesSyncBottomSheet.newInstance(
                            syncedCount = resource.syncedCount ?: "",
                            syncTotal = resource.syncTotalCount ?: "",
                        )

                        bottomSheet.setOnDismissBackListener {
                            // Backing out of the sheet leaves for otherMenu instead of loading
                            // invoices.
                            navigateTo(R.id.otherMenu, popUpTo = R.id.otherMenu, inclusive = true)
                        }
                        bottomSheet.setOnDismissListener {
                            // Any other dismissal closes the sheet and loads the list.
                            bottomSheet.dismiss()
                            loadInvoices()
                        }
                        bottomSheet.show(childFragmentManager, "")

                    } else {
                        loadInvoices()
                    }
                }
            }

            is OperationResult.Loading -> {
                showLoading()
            }

            is OperationResult.Error -> {
                val error = result.error
                hideLoading()
                // An error without a message only hides loading; no alert is shown and nothing is
                // loaded.
                error.message?.let { errorMessage ->
                    DialogHelper.showAlert(
                        fragment = this,
                        title = translate("General", "error"),
                        message = errorMessage,
                        positiveButtonText = translate("General", "ok")
                    )
                }
            }
        }
    }

    private fun showLastSync(latestSyncedRequest: String?) {
        // A null timestamp leaves the previous label text unchanged.
        latestSyncedRequest?.run {
            // The translated lastSync text is the format string, with the reformatted time as its
            // single argument.
            binding.invoicesSyncInfo.text = String.format(
                languageApi.translate("Invoices", "lastSync"),
                this.reformatDate(serverDateFormat, displayDateFormat)
            )
        }
    }
}
