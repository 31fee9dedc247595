/*
 * Shows the outgoing (sales) invoice list and keeps it in step with a server-side sync. When the
 * view is created, the fragment registers LiveData observers and asks for the sync status. If no
 * sync is running, or after the sync sheet is dismissed, it loads invoices with the filter held in
 * a view model shared across the activity. Invoice results become view states, which
 * `onStateChanged` renders as a loading, empty, error or list screen. The filter dialog, EventBus
 * events for tab 1 and error retries all reload through `loadInvoices`, so every reload uses the
 * current shared filter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.outgoing

import app.ui.adapters.SalesInvoiceAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.ContentBinding
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import dates.DateUtils
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets.InvoicesSyncBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter.InvoiceFilterDropdownItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter.InvoicesFilter
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter.InvoicesFilterDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.vm.InvoicesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.CheckSyncInvoicesResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.GetListSalesInvoicesResponse
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.reformatDate
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment.ViewState
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.makeVisible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.invoices2.InvoicesFilterEvent
import invoices.InvoicesOutgoingBackCallback
import invoices3.InvoicesFilterViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import navigation.navigateTo
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core2.OperationResult
import app.core2.AmountFormatter
import views.showOnly

class InvoicesOutgoingFragment : BaseFragment<Any>() {

    /**
     * Kept so `onResume` can remove the previous callback before adding a new one; otherwise each
     * resume would stack another back handler.
     */
    private var backCallback: InvoicesOutgoingBackCallback? = null
    private val viewModel: InvoicesViewModel by viewModel()
    /**
     * Scoped to the activity through Koin's `activityViewModel`, so the current and initial
     * filters outlive this fragment's view and any fragment of the same activity sees them.
     */
    val sharedViewModel: InvoicesFilterViewModel by sharedViewModel()
    /**
     * Lives on the fragment instance, not the view, so a recreated view (for example on return
     * from invoice details) keeps the user's filter instead of resetting it to the default.
     */
    private var filterInitialized = false
    /**
     * Assigned only in the success branch of `onCreateView`; every later use of `binding` depends
     * on that branch having run.
     */
    private lateinit var binding: ContentBinding
    /**
     * Pattern used to parse the server's `latestSyncedRequest` string; `Locale.US` keeps the
     * digits and parsing independent of the device locale.
     */
    private val serverDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US)
    /**
     * Target pattern for the last-sync label; compared with the server pattern, it reorders day
     * and month and drops the seconds.
     */
    private val displayDateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US)

    /**
     * Builds the three dropdowns with translated labels over fixed keys, with "all" as the first
     * option of each, then opens the dialog with both the initial and the current filter so it can
     * show the active selection and reset to the default.
     */
    fun openFilterDialog() {
        val currentFilter = sharedViewModel.currentInvoicesFilter
        val initialFilter = sharedViewModel.initialInvoicesFilter

        val statusItems = listOf(
            InvoiceFilterDropdownItem(languageApi.getText("Invoice.Statuses", "all"), "all"),
            InvoiceFilterDropdownItem(languageApi.getText("Invoice.Statuses", "sent"), "sent"),
            InvoiceFilterDropdownItem(languageApi.getText("Invoice.Statuses", "approved"), "approved"),
            InvoiceFilterDropdownItem(languageApi.getText("Invoice.Statuses", "rejected"), "rejected"),
            InvoiceFilterDropdownItem(languageApi.getText("Invoice.Statuses", "storno"), "storno")
        )

        val paymentStatusItems = listOf(
            InvoiceFilterDropdownItem(languageApi.getText("Invoice.PaymentStatuses", "all"), "all"),
            InvoiceFilterDropdownItem(languageApi.getText("Invoice.PaymentStatuses", "paid"), "paid"),
            InvoiceFilterDropdownItem(languageApi.getText("Invoice.PaymentStatuses", "unpaid"), "unpaid")
        )

        val typeItems = listOf(
            InvoiceFilterDropdownItem(languageApi.getText("Invoice.Types", "all"), "all"),
            InvoiceFilterDropdownItem(languageApi.getText("Invoice.Types", "invoice"), "invoice"),
            InvoiceFilterDropdownItem(languageApi.getText("Invoice.Types", "advance"), "advance"),
            InvoiceFilterDropdownItem(languageApi.getText("Invoice.Types", "creditNote"), "creditNote"),
            InvoiceFilterDropdownItem(languageApi.getText("Invoice.Types", "debitNote"), "debitNote")
        )

        val dialog = InvoicesFilterDialog.newInstance(
            initialFilter,
            currentFilter,
            InvoicesFilterDialog.Configuration(
                invoiceType = 1,
                fromStartMonth = -6,
                fromEndMonth = 0,
                toStartMonth = -6,
                toEndMonth = 0,
                invoiceStatuses = statusItems,
                paymentStatuses = paymentStatusItems,
                documentTypes = typeItems
            )
        )
        // The selection is stored before the reload because `loadInvoices` reads
        // `currentInvoicesFilter` from the shared view model; the reverse order would load with
        // the old filter.
        dialog.onFilterApplied = { selected ->
            sharedViewModel.currentInvoicesFilter = selected
            loadInvoices()
        }
        dialog.show(childFragmentManager, "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime (until `onDestroy`), not just while the view
        // exists, so filter events can still start a reload through the view model.
        EventBus.getDefault().register(this)
    }

    /**
     * Looks up every required view, checks them in a fixed order and builds `ContentBinding` only
     * when all are present; otherwise it throws with the name of the first missing view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.invoices_outgoing_fragment, container, false)
        // The layout root must be a `ConstraintLayout`; any other root makes this cast throw
        // before the null checks run.
        val layout = view as ConstraintLayout
        val horizontalGuideline = view.findViewById<Guideline>(R.id.guideline_horizontal_begin_70)
        val guideline = view.findViewById<Guideline>(R.id.guideline_vertical_begin_24)
        val endGuideline = view.findViewById<Guideline>(R.id.guideline_vertical_end_24)
        val backButton = view.findViewById<StyleableImageButton>(R.id.invoices_back_button)
        val filterButton = view.findViewById<StyleableImageButton>(R.id.invoices_filter_button)
        val recyclerView = view.findViewById<RecyclerView>(R.id.invoices_recyclerView)
        val syncInfo = view.findViewById<StyleableTextView>(R.id.invoices_sync_info)
        val title = view.findViewById<StyleableTextView>(R.id.invoices_title)
        val lnceView = view.findViewById<LnceView>(R.id.lnceView)
        val syncButton = view.findViewById<ExtendedFloatingActionButton>(R.id.sync_button)

        // The first required view that is missing decides the reported ID
        val missingId = when {
            horizontalGuideline == null -> R.id.guideline_horizontal_begin_70
            guideline == null -> R.id.guideline_vertical_begin_24
            endGuideline == null -> R.id.guideline_vertical_end_24
            backButton == null -> R.id.invoices_back_button
            filterButton == null -> R.id.invoices_filter_button
            recyclerView == null -> R.id.invoices_recyclerView
            syncInfo == null -> R.id.invoices_sync_info
            title == null -> R.id.invoices_title
            lnceView == null -> R.id.lnceView
            syncButton == null -> R.id.sync_button
            else -> {
                // `titleText` holds the sync-info view and `backText` holds the title view, so
                // `showLastSync` writes the last-sync label into the sync-info view.
                binding = ContentBinding(
                    root = layout,
                    contentLayout = layout,
                    guideline = guideline,
                    backButton = backButton,
                    filterButton = filterButton,
                    recyclerView = recyclerView,
                    titleText = syncInfo,
                    backText = title,
                    lnceView = lnceView,
                    fab = syncButton
                )
                return layout
            }
        }
        // Reached only when one of the `when` branches matched; `getResourceName` turns the ID
        // into its full `package:type/name` form for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    @Suppress("unused")
    @Subscribe
    fun onEvent(event: InvoicesFilterEvent) {
        // Events for other tab values are ignored, so only events for tab 1 reload this list.
        if (event.tab == 1) {
            loadInvoices()
        }
    }

    override fun onResume() {
        super.onResume()
        // The new callback is tied to `viewLifecycleOwner`, so it is also removed automatically
        // when the view is destroyed.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, InvoicesOutgoingBackCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData delivers to these observers only once the view lifecycle reaches STARTED, so
        // the default-filter setup below runs before any result is handled.
        viewModel.salesInvoices.observe(viewLifecycleOwner) { result ->
            // Success with no invoices is the empty state; otherwise the list is the content.
            when (result) {
                is OperationResult.Success -> if (result.value.isNullOrEmpty()) showEmpty() else showContent(result.value!!)
                is OperationResult.Error -> showError(result.error)
                is OperationResult.Loading -> showLoading()
            }
        }

        viewModel.salesSyncInvoicesStatus.observe(viewLifecycleOwner) { result ->
            handleCheckSyncInvoices(result)
        }

        // A successful sync request triggers a new status check; that result returns to
        // `handleCheckSyncInvoices`, which shows progress or reloads.
        viewModel.salesSyncRequest.observe(viewLifecycleOwner) {
            if (it is OperationResult.Success) viewModel.checkSyncSalesInvoices()
        }

        // The status check comes first; the invoice list is loaded only from
        // `handleCheckSyncInvoices`, not directly here.
        viewModel.checkSyncSalesInvoices()

        if (!filterInitialized) {
            filterInitialized = true

            // The default window runs from `DateUtils.daysFrom(-7)` to `DateUtils.now()` and
            // becomes the baseline the filter dialog receives as `initialFilter`.
            val defaultFilter = InvoicesFilter(
                fromDate = DateUtils.daysFrom(-7),
                toDate = DateUtils.now()
            )

            sharedViewModel.initialInvoicesFilter = defaultFilter
            // Called after the initial filter is set, so the current filter is initialised while
            // the new default is already in place.
            sharedViewModel.initCurrentFilter()
        }


        binding.backButton.setOnClickListener {
            // Going through the dispatcher lets the registered `InvoicesOutgoingBackCallback`
            // handle this button exactly like the system back key.
            activity?.onBackPressedDispatcher?.onBackPressed() ?: requireActivity().finish()
        }

        binding.filterButton.setOnClickListener {
            openFilterDialog()
        }
    }

    /**
     * Works from `newState` only: Loading and Empty hide the list behind an indicator, Success
     * builds the list, and Error offers a retry.
     */
    override fun onStateChanged(oldState: ViewState, newState: ViewState) {
        // The change of state animates, lnceView left out, and each branch then shows and hides
        // what it needs.
        binding.contentLayout.showOnly(R.id.lnceView)
        when (newState) {
            is ViewState.Loading -> {
                binding.recyclerView.hide()
                binding.lnceView.setState(LnceView.State.LOADING)
            }

            is ViewState.Empty -> {
                binding.recyclerView.hide()
                binding.lnceView.setState(LnceView.State.NO_CONTENT)
            }

            is ViewState.Success<*> -> {
                // The cast is unchecked. Null data skips the list and the sync button but still
                // switches `lnceView` to `SHOW_CONTENT` below.
                val invoices = newState.data as List<GetListSalesInvoicesResponse>?
                invoices?.let {
                    // The sync button appears only on success, so it stays hidden until a list has
                    // been shown.
                    initSyncButton()
                    setupRecyclerView(
                        adapter = SalesInvoiceAdapter(languageApi, invoices) {

                            // Any item without an id, status or type ignores taps instead of
                            // opening details with incomplete arguments.
                            val id = it.invoiceId?.toString() ?: return@SalesInvoiceAdapter
                            val status = it.status ?: return@SalesInvoiceAdapter
                            val invoiceType = it.invoiceType ?: return@SalesInvoiceAdapter

                            // These keys and the fixed `"type"` value form the argument bundle for
                            // the details destination reached through
                            // `action_invoicesFragment_to_invoiceDetailsFragment`.
                            val bundle = bundleOf(
                                "invoiceId" to id,
                                "invoiceStatus" to status,
                                "invoiceType" to invoiceType,
                                "type" to 1
                            )
                            findNavController().navigate(
                                R.id.action_invoicesFragment_to_invoiceDetailsFragment,
                                bundle
                            )
                        }
                    )
                }

                binding.lnceView.setState(LnceView.State.SHOW_CONTENT)
                AmountFormatter.showViews(binding.recyclerView)
            }

            is ViewState.Error -> {
                binding.recyclerView.hide()
                // The retry reloads with the current shared filter, not with the filter that
                // produced the error.
                binding.lnceView.setState(LnceView.State.NETWORK_ERROR, newState.error.message) {
                    loadInvoices()
                }
            }

            else -> {}
        }
    }

    /**
     * Each success installs a new adapter and layout manager, so the list is rebuilt rather than
     * updated; `setHasFixedSize(true)` stops adapter changes from resizing the view.
     */
    private fun setupRecyclerView(adapter: SalesInvoiceAdapter) {
        binding.recyclerView.apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in `onCreate`; unregistering before `super.onDestroy()`
        // stops events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Runs on every successful render and re-applies the icon, label and click listener each time,
     * each replacing the previous one.
     */
    private fun initSyncButton() {
        val button = binding.fab
        button.makeVisible()
        lifecycleScope.launch {
            button.icon = ContextCompat.getDrawable(button.context, R.drawable.img_sync_button)
        }
        button.text = languageApi.getText("Invoices", "syncButtonLabel")
        button.setSafeOnClickListener {
            // Only posts the request; the observer in `onViewCreated` turns its success into a new
            // status check.
            viewModel.postSalesInvoicesSyncRequest()
        }
    }


    /**
     * Converts the sync status into UI: progress sheet, reload, error dialog or loading indicator.
     */
    private fun handleCheckSyncInvoices(check: OperationResult<CheckSyncInvoicesResponse>) {
        when (check) {
            is OperationResult.Success -> {
                hideLoading()
                // A success without a body hides the loader and stops here, so the list is not
                // loaded in this case.
                val checkResponse = check.value ?: return
                showLastSync(checkResponse.latestSyncedRequest)
                // Only an explicit `true` shows the progress sheet; `false` or null falls through
                // to loading the list.
                if (checkResponse.syncInProgress == true) {
                    val bottomSheet =
                        InvoicesSyncBottomSheet.newInstance(
                            checkResponse.syncedCount ?: "",
                            checkResponse.syncTotalCount ?: ""
                        )
                    // Dismissing with back leaves the feature, navigating to `otherMenu` and
                    // popping the back stack up to and including it.
                    bottomSheet.setOnDismissBackListener {
                        navigateTo(R.id.otherMenu, popUpTo = R.id.otherMenu, inclusive = true)
                    }
                    // Any other dismissal reloads the list with the current filter.
                    bottomSheet.setOnDismissListener {
                        bottomSheet.dismiss()
                        loadInvoices()
                    }
                    bottomSheet.show(childFragmentManager, "")

                } else
                    loadInvoices()
            }


            is OperationResult.Error -> {
                hideLoading()
                // Without an error message no dialog is shown and nothing reloads.
                val message = check.error.message ?: return
                DialogHelper.showDialog(
                    this,
                    translate("General", "error"),
                    message,
                    translate("General", "ok"),
                    callback = { loadInvoices() }
                )
            }

            is OperationResult.Loading -> {
                showLoading()
            }
        }
    }

    private fun loadInvoices() {
        // Every reload path funnels through here, so the shared `currentInvoicesFilter` is the
        // only filter source.
        viewModel.getSalesInvoices(sharedViewModel.currentInvoicesFilter)
    }

    private fun showLastSync(latestSyncedRequest: String?) {
        // A null timestamp leaves the label unchanged. Otherwise the translated template is filled
        // with the timestamp converted from the server pattern to the display pattern.
        latestSyncedRequest?.let {
            binding.titleText.text = String.format(
                languageApi.getText("Invoices", "lastSync"),
                it.reformatDate(serverDateFormat, displayDateFormat)
            )
        }
    }
}
