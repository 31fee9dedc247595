/*
 * Shows one invoice, either a purchase invoice (args.type 0) or a sales invoice (type 1), fetched
 * through InvoicesViewModel, and lets the user download its PDF or attachments and act on it.
 * onViewCreated starts the load and observes every result stream. onDetails passes the details to
 * the base fragment's show methods, and onBasedFragmentStateChanged fills the amount, the details,
 * documents and options lists, and stores the response in details. Picking an option stores its id
 * in action and first requests a sync check; onSyncChecked then opens the matching bottom sheet or
 * sends the paid mark, and each success dialog's OK leaves the screen. A downloaded document name
 * goes from saveDocument to a create-document picker, and documentLauncher writes the file to the
 * chosen place and then opens it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.details

import app.ui.adapters.InvoiceDetailAdapter
import app.ui.adapters.DocumentAdapter
import app.ui.adapters.OptionAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import resourcesprovider.ResourcesProvider
import databinding.InvoiceDetailsFragmentBinding
import dialogs.DialogHelper
import app.network.NetworkError
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets.InvoicesAcceptRejectBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets.InvoicesStornoBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets.InvoicesPaymentBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.details.model.InvoiceOtpAccountItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.details.model.InvoiceToPaymentParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.vm.InvoicesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.GetDetailsPurchaseInvoicesPreviewResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.CheckSyncInvoicesResponse
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.DocumentUtil
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment.ViewState
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import navigation2.NavigationOptions
import app.core2.OperationResult
import app.invoice.InvoiceDetailsBackCallback
import app.invoice.InvoiceDetailsFragmentArgs
import invoice.model.InvoiceDocumentItem
import invoice.model.InvoiceOptionItem
import kotlinx.coroutines.launch
import timber.log.Timber
import navigation.NavigationActions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import amounts.formatDecimalPart
import amounts.formatIntegerPart
import views.revealView
import views.showOnly

/**
 * A BaseFragment over Any; the Success state's data is cast to the details response, so Success
 * data reaching this screen must be that response or null.
 */
class InvoiceDetailsFragment : BaseFragment<Any>() {

    /**
     * Holds the back callback added in onResume so the next onResume can remove it first, keeping
     * at most one registered.
     */
    private var backCallback: InvoiceDetailsBackCallback? = null
    /**
     * Set only when a Success state carries a response; onAcceptRejectSuccess, saveDocument,
     * showInvoicePaymentBottomSheet and navigateToPayment read it, and only updateShowMoreButton
     * checks isInitialized before use.
     */
    lateinit var details: GetDetailsPurchaseInvoicesPreviewResponse
    lateinit var binding: InvoiceDetailsFragmentBinding
    /**
     * Id of the last picked option (accept, reject, pay, storno, markAsPaid or markAsUnpaid), set
     * before the sync check so onSyncChecked and the success dialogs know which option started the
     * flow.
     */
    lateinit var action: String
    /**
     * Name returned by the download, kept from saveDocument until the picker's result, where it is
     * handed to DocumentUtil.writeToFile.
     */
    lateinit var document: String
    /**
     * Whether the details list is built in its longer form; passed to generateDetails and flipped
     * by the show more/less control.
     */
    var expanded: Boolean = false
    /**
     * Name of the attachment last requested; saveDocument uses it as the file title instead of the
     * invoice number and then clears it.
     */
    var pendingAttachment: String = ""
    /**
     * invoiceId, invoiceType, invoiceStatus and type; type 0 selects the purchase calls and any
     * other value the sales calls.
     */
    val args: InvoiceDetailsFragmentArgs by navArgs()
    val invoiceViewModel: InvoicesViewModel by viewModel()
    val navigationViewModel: NavigationViewModel by sharedViewModel()
    /**
     * Only its night-mode flag is read here, for the documents adapter.
     */
    val appConfig: ResourcesProvider by inject()
    /**
     * Registered as a property initializer because Android requires activity-result launchers to
     * be registered before the fragment is created; a cancelled picker returns no data URI and the
     * callback stops.
     */
    val documentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val uri: Uri = it.data?.data ?: return@registerForActivityResult
        // Runs in the view's lifecycle scope so the work is cancelled with the view; the file is
        // written first so the viewer opened next finds its content.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                DocumentUtil.writeToFile(context, uri, document)
                openDocument(uri)
            } catch (e: Exception) {
                Timber.e(e)
                showDocumentError()
            }
        }
    }

    /**
     * Receives each view-state change; on error the retry repeats the same load onViewCreated
     * started for this invoice's type.
     */
    override fun onBasedFragmentStateChanged(oldState: ViewState, newState: ViewState) {
        // The change of state animates, lnceView left out, and each branch shows and hides what
        // that state needs.
        binding.container.showOnly(R.id.lnceView)
        when (newState) {
            is ViewState.Loading -> {
                binding.invoiceDetailsRecyclerView.hide()
                binding.lnceView.setState(LnceView.State.LOADING)
            }

            is ViewState.Success<*> -> {
                (newState.data as GetDetailsPurchaseInvoicesPreviewResponse?)?.run {
                    // A null Success payload skips this whole block, yet the content state and the
                    // reveal after it still run.
                    details = this
                    binding.loadingGroup.show()
                    // The amount is converted to a nullable Double and split by the two formatter
                    // extensions into the integer and decimal text views.
                    binding.amountInt.text = this.amount?.toDouble().formatIntegerPart()
                    binding.amountDecimal.text = this.amount?.toDouble().formatDecimalPart()
                    binding.currency.text = this.currency
                    // The status, lowercased, is the key in the Invoice.Statuses section; for
                    // example a status "Accepted" is looked up as "accepted".
                    binding.status.text = localized("Invoice.Statuses", this.status?.lowercase() ?: "")
                    val adapter = InvoiceDetailAdapter()
                    // The rows come from the language api, the response, the status argument, the
                    // expanded flag and the type; updateShowMoreButton rebuilds them the same way.
                    adapter.items = InvoiceDetailsUtil.generateDetails(languageApi, this, args.invoiceStatus, expanded, args.type)
                    adapter.notifyDataSetChanged()
                    setupDetailsRecycler(adapter)
                    val documentsLanguageApi = languageApi
                    // When attachments is non-null the list gets one "PDF" entry for the invoice
                    // document followed by one "ATT" entry per attachment name, so two attachments
                    // give three rows; a null attachments list leaves it empty, without the PDF
                    // entry.
                    val list = ArrayList<InvoiceDocumentItem>()
                    val attachments = this.attachments
                    if (attachments != null) {
                        list.add(InvoiceDocumentItem("PDF", documentsLanguageApi.translate("Invoice.Details", "attachment")))
                        for (attachment in attachments) {
                            list.add(InvoiceDocumentItem("ATT", attachment))
                        }
                    }
                    val enabled = appConfig.getConfig().isNightMode()
                    // The click handler dispatches on itemId; both downloads report back through
                    // the document observers registered in onViewCreated, which pass the returned
                    // name to saveDocument.
                    val documentAdapter = DocumentAdapter(list, requireContext(), enabled) { _, item ->
                        when (item.itemId) {
                            "PDF" -> {
                                if (args.type == 0) {
                                    invoiceViewModel.getPurchaseInvoicePDF(args.invoiceId)
                                } else {
                                    invoiceViewModel.getSalesInvoicePDF(args.invoiceId)
                                }
                            }

                            "ATT" -> {
                                if (args.type == 0) {
                                    invoiceViewModel.getPurchaseInvoiceAtt(args.invoiceId, item.name)
                                } else {
                                    invoiceViewModel.getSalesInvoiceAtt(args.invoiceId, item.name)
                                }
                                // Remembered so saveDocument can title the saved file after this
                                // attachment.
                                pendingAttachment = item.name
                            }
                        }
                    }
                    binding.invoiceDocumentsRecyclerView.run {
                        this.adapter = documentAdapter
                        this.layoutManager = LinearLayoutManager(context)
                        this.setHasFixedSize(true)
                    }
                    val languageApi = languageApi
                    // Accept, reject and pay are offered only when their flag is exactly true, so
                    // null counts as not allowed; then markAsPaid appears when paid is false and
                    // markAsUnpaid otherwise, null included. For example allowAccept true,
                    // allowReject null, allowPayment false and paid null give accept and
                    // markAsUnpaid.
                    val options = if (args.type == 0) {
                        buildList {
                            if (this@run.allowAccept == true) add(InvoiceOptionItem("accept", languageApi.translate("Invoice.Details", "accept"), "ic_prihvati.png"))
                            if (this@run.allowReject == true) add(InvoiceOptionItem("reject", languageApi.translate("Invoice.Details", "reject"), "ic_odbij.png"))
                            if (this@run.allowPayment == true) add(InvoiceOptionItem("pay", languageApi.translate("Invoice.Details", "pay"), "ic_plati_sa_racuna.png"))
                            if (this@run.paid == false) add(InvoiceOptionItem("markAsPaid", languageApi.translate("Invoice.Details", "markAsPaid"), "ic_oznaci_kao_placeno.png"))
                            else add(InvoiceOptionItem("markAsUnpaid", languageApi.translate("Invoice.Details", "markAsUnpaid"), "ic_oznaci_kao_neplaceno.png"))
                        }
                    } else {
                        // Storno is offered unless the lowercased status equals "storno", so a
                        // null status still offers it; the paid/unpaid entry follows the same rule
                        // as above.
                        buildList {
                            if (this@run.status?.lowercase() != "storno") add(InvoiceOptionItem("storno", languageApi.translate("Invoice.Details", "storno"), "ic_odbij.png"))
                            if (this@run.paid == false) add(InvoiceOptionItem("markAsPaid", languageApi.translate("Invoice.Details", "markAsPaid"), "ic_oznaci_kao_placeno.png"))
                            else add(InvoiceOptionItem("markAsUnpaid", languageApi.translate("Invoice.Details", "markAsUnpaid"), "ic_oznaci_kao_neplaceno.png"))
                        }
                    }
                    // Picking an option only records its id and asks for the sync check; the step
                    // itself runs in onSyncChecked.
                    val optionAdapter = OptionAdapter(options) {
                        action = it.itemId
                        invoiceViewModel.checkSyncInvoices()
                    }
                    binding.invoiceOptionsRecyclerView.run {
                        this.adapter = optionAdapter
                        this.layoutManager = LinearLayoutManager(context)
                        this.setHasFixedSize(true)
                    }
                }
                // Runs whether or not the payload was null.
                binding.lnceView.setState(LnceView.State.SHOW_CONTENT)
                binding.container.revealView(binding.invoiceDetailsRecyclerView)
            }
            is ViewState.Empty -> {
                binding.invoiceDetailsRecyclerView.hide()
                binding.lnceView.setState(LnceView.State.NO_CONTENT)
            }
            is ViewState.Error -> {
                binding.invoiceDetailsRecyclerView.hide()
                // Type 1 reloads the sales preview; every other type goes through loadDetails.
                binding.lnceView.setState(LnceView.State.NETWORK_ERROR, newState.error.message) {
                    if (args.type == 1) invoiceViewModel.getSalesInvoicePreview(args.invoiceId, args.invoiceType) else loadDetails()
                }
            }
            else -> {}
        }
    }

    /**
     * Binds the layout by hand: each child is looked up in turn, and the first missing one leaves
     * the run block so the throw below can name it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.invoice_details_fragment, container, false)
        // Remembers the id of the view being looked up, for the error message
        var id = R.id.amount_decimal
        // Each return@run exits only this block; the guidelines and the options title are checked
        // for presence but not kept, because the binding's constructor does not take them.
        run {
            val amountDecimal = ViewBindings.findChildViewById<StyleableTextView>(view, id) ?: return@run
            id = R.id.amount_int
            val amountInt = ViewBindings.findChildViewById<StyleableTextView>(view, id) ?: return@run
            id = R.id.back_button
            val backButton = ViewBindings.findChildViewById<StyleableImageButton>(view, id) ?: return@run
            id = R.id.container
            val containerView = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.currency
            val currency = ViewBindings.findChildViewById<StyleableTextView>(view, id) ?: return@run
            id = R.id.documents_title
            val documentsTitle = ViewBindings.findChildViewById<StyleableTextView>(view, id) ?: return@run
            id = R.id.guideline_horizontal_begin_70
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run
            id = R.id.guideline_vertical_begin_24
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run
            id = R.id.guideline_vertical_end_24
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run
            id = R.id.icon
            val icon = ViewBindings.findChildViewById<StyleableImageButton>(view, id) ?: return@run
            id = R.id.invoice_details_recyclerView
            val invoiceDetailsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.invoice_documents_recyclerView
            val invoiceDocumentsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.invoice_options_recyclerView
            val invoiceOptionsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.lnceView
            val lnceView = ViewBindings.findChildViewById<LnceView>(view, id) ?: return@run
            id = R.id.loading_group
            val loadingGroup = ViewBindings.findChildViewById<Group>(view, id) ?: return@run
            id = R.id.options_title
            ViewBindings.findChildViewById<StyleableTextView>(view, id) ?: return@run
            id = R.id.show_more_less
            val showMoreLess = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.show_more_less_icon
            val showMoreLessIcon = ViewBindings.findChildViewById<StyleableImageView>(view, id) ?: return@run
            id = R.id.show_more_less_text
            val showMoreLessText = ViewBindings.findChildViewById<StyleableTextView>(view, id) ?: return@run
            id = R.id.status
            val status = ViewBindings.findChildViewById<StyleableTextView>(view, id) ?: return@run
            id = R.id.title
            val title = ViewBindings.findChildViewById<StyleableTextView>(view, id) ?: return@run
            // The cast requires the layout's root view to be a ScrollView.
            binding = InvoiceDetailsFragmentBinding(
                view as ScrollView, amountDecimal, amountInt, backButton,
                containerView, currency, documentsTitle, icon, invoiceDetailsRecyclerView,
                invoiceDocumentsRecyclerView, invoiceOptionsRecyclerView, lnceView, loadingGroup, showMoreLess,
                showMoreLessIcon, showMoreLessText, status, title
            )
            // Returned only when every lookup succeeded, so reaching the throw means one lookup
            // gave null and id holds that view's id.
            return view
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * The callback is bound to viewLifecycleOwner, so it also goes away when the view is
     * destroyed; removing the previous one first avoids stacking a new one on every resume.
     */
    override fun onResume() {
        super.onResume()
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, InvoiceDetailsBackCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen observes its view model itself (the numbered observers of the project are another version's).
        invoiceViewModel.run {
            purchaseInvoicePreview.observe(viewLifecycleOwner) { onDetails(it) }
            salesInvoiceDetails.observe(viewLifecycleOwner) { onDetails(it) }
            syncInvoicesStatus.observe(viewLifecycleOwner) { onSyncChecked(it) }
            // On success onAcceptRejectSuccess hides the progress itself.
            purchaseInvoiceAccepted.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is OperationResult.Loading -> showProgress()
                    is OperationResult.Success -> onAcceptRejectSuccess()
                    is OperationResult.Error -> { hideProgress(); showPurchaseInvoiceError(result.error) }
                }
            }
            // The four download streams share one handler; any success passes the returned name to
            // saveDocument.
            listOf(purchaseInvoicePdf, salesInvoicePdf, purchaseInvoiceAttachment, salesInvoiceAttachmentName).forEach { document ->
                document.observe(viewLifecycleOwner) { result ->
                    when (result) {
                        is OperationResult.Loading -> showProgress()
                        is OperationResult.Success -> { hideProgress(); saveDocument(result.value) }
                        is OperationResult.Error -> { hideProgress(); showPurchaseInvoiceError(result.error) }
                    }
                }
            }
            // Storno success reuses onAcceptRejectSuccess, which picks the storno text from
            // action.
            stornoResult.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is OperationResult.Loading -> showProgress()
                    is OperationResult.Success -> onAcceptRejectSuccess()
                    is OperationResult.Error -> { hideProgress(); showSalesInvoiceError(result.error) }
                }
            }
            // A paid or unpaid mark on either invoice kind ends in the same success dialog.
            paidMarkResult.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is OperationResult.Loading -> showProgress()
                    is OperationResult.Success -> { hideProgress(); onPutInvoicePaidMarkSuccess() }
                    is OperationResult.Error -> { hideProgress(); showSalesInvoiceError(result.error) }
                }
            }
        }
        // Type values other than 0 and 1 start no load.
        when (args.type) {
            0 -> loadDetails()
            1 -> invoiceViewModel.getSalesInvoicePreview(args.invoiceId, args.invoiceType)
        }
        // The title key is the lowercased invoiceStatus plus "Title"; for example status
        // "RECEIVED" gives the key "receivedTitle".
        binding.title.text = localized("Invoice.Details", "${args.invoiceStatus.lowercase()}Title")
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
        // Sets the initial icon, text and click listener of the show more/less control.
        updateShowMoreButton()
    }

    /** The invoice's details as the screen's state: none is the empty state. */
    fun onDetails(result: OperationResult<GetDetailsPurchaseInvoicesPreviewResponse>) {
        // A Success with a null value goes to the empty state.
        when (result) {
            is OperationResult.Success -> result.value?.let { showContent(it) } ?: showEmpty()
            is OperationResult.Error -> showError(result.error)
            is OperationResult.Loading -> showLoading()
        }
    }

    /** An option runs once the bank has no e-invoice sync in progress. */
    fun onSyncChecked(result: OperationResult<CheckSyncInvoicesResponse>) {
        when (result) {
            is OperationResult.Loading -> showProgress()
            is OperationResult.Error -> { hideProgress(); showPurchaseInvoiceError(result.error) }
            is OperationResult.Success -> {
                hideProgress()
                // A null response or a running sync ends the flow here after the progress is
                // hidden; the option is not run and action keeps its value.
                if (result.value == null || result.value?.syncInProgress == true) return
                // Accept, reject, storno and pay open a sheet for confirmation, while the mark
                // options send the paid flag at once; sales marks pass null as their first
                // argument.
                when (action) {
                    "accept" -> showAcceptRejectInvoiceBottomSheet(true)
                    "reject" -> showAcceptRejectInvoiceBottomSheet(false)
                    "storno" -> showStornoBottomSheet()
                    "pay" -> showInvoicePaymentBottomSheet()
                    "markAsPaid" -> if (args.type == 0) invoiceViewModel.putInvoicePaidMark(args.invoiceId, true) else invoiceViewModel.putSalesInvoicePaidMark(null, args.invoiceId, true)
                    "markAsUnpaid" -> if (args.type == 0) invoiceViewModel.putInvoicePaidMark(args.invoiceId, false) else invoiceViewModel.putSalesInvoicePaidMark(null, args.invoiceId, false)
                }
            }
        }
    }

    /** The accepted, rejected or cancelled (storno) invoice's note by its type; closing it leaves the screen. */
    fun onAcceptRejectSuccess() {
        hideProgress()
        // The lowercased invoiceType picks the message suffix; any other value leaves type null
        // and the message empty.
        val type = when (details.invoiceType?.lowercase()) {
            "debitnote" -> "Debit"
            "creditnote" -> "Credit"
            "advance" -> "Advance"
            "invoice" -> "Invoice"
            else -> null
        }
        // The key is a prefix from action plus the suffix; for example action "accept" and
        // invoiceType "CreditNote" give "acceptedInfoCredit", and every action other than accept
        // and storno uses "rejectedInfo".
        val message = type?.let { localized("Invoice.Details", (when (action) { "accept" -> "acceptedInfo"; "storno" -> "stornoInfo"; else -> "rejectedInfo" }) + it) } ?: ""
        // Confirming the dialog navigates up, leaving the details screen.
        DialogHelper.showDialogWithAction(this, localized("General", "info"), message, localized("General", "ok")) { findNavController().navigateUp() }
    }

    /**
     * Used for the first load of type 0 and as the retry for every type other than 1.
     */
    fun loadDetails() {
        invoiceViewModel.getReceivedInvoiceDetails(args.invoiceId, args.invoiceType)
    }

    /**
     * Also used for sync-check and download errors; the dialog appears only when the error has a
     * message.
     */
    fun showPurchaseInvoiceError(it: NetworkError) {
        hideLoading()
        it.message?.run {
            DialogHelper.showDialog(
                this@InvoiceDetailsFragment,
                localized("General", "error"),
                this,
                localized("General", "ok")
            )
        }
    }

    /**
     * A null name only hides the loading; otherwise the name is kept in document for the picker's
     * callback.
     */
    fun saveDocument(name: String?) {
        hideLoading()
        name?.run {
            document = this
            try {
                // With no pending attachment and invoice number "INV-7" the title is "INV-7.pdf";
                // with pending attachment "spec" it is "spec.pdf".
                val subtitle = if (pendingAttachment.isNotEmpty()) pendingAttachment else details.invoiceNumber
                val fileName = "$subtitle${".pdf"}"
                Intent(Intent.ACTION_CREATE_DOCUMENT).run {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "application/pdf"
                    putExtra(Intent.EXTRA_TITLE, fileName)
                    // Only opens the system picker; the file is written later in
                    // documentLauncher's callback.
                    documentLauncher.launch(this)
                }
                // Cleared right after the launch, so the next download again uses the invoice
                // number unless a new attachment is picked.
                pendingAttachment = ""
            } catch (e: Exception) {
                showDocumentError()
            }
        }
    }

    /**
     * Used for storno and paid-mark errors; as above, a message-less error shows no dialog.
     */
    fun showSalesInvoiceError(it: NetworkError) {
        hideLoading()
        it.message?.run {
            DialogHelper.showDialog(
                this@InvoiceDetailsFragment,
                localized("General", "error"),
                this,
                localized("General", "ok")
            )
        }
    }

    /**
     * Each call installs a fresh layout manager; used both when details arrive and when the list
     * is toggled.
     */
    fun setupDetailsRecycler(adapter: InvoiceDetailAdapter) {
        binding.invoiceDetailsRecyclerView.run {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
        }
    }

    /**
     * Every action other than markAsPaid shows the unpaid text; OK leaves the screen.
     */
    fun onPutInvoicePaidMarkSuccess() {
        hideLoading()
        DialogHelper.showDialogWithAction(
            this@InvoiceDetailsFragment,
            localized("General", "info"),
            localized("Invoice.Details", if (action == "markAsPaid") "markAsPaidInfo" else "markAsUnpaidInfo"),
            localized("General", "ok")
        ) { findNavController().navigateUp() }
    }

    /**
     * Shown for failures in launching the picker, writing the file or opening it.
     */
    fun showDocumentError() {
        DialogHelper.showDialog(
            this@InvoiceDetailsFragment,
            localized("General", "error"),
            localized("Invoice.Details", "getDocumentError"),
            localized("General", "ok")
        )
    }

    /**
     * The flag picks the texts and is passed on, so one sheet and one view-model call serve both
     * accepting and rejecting with the entered reason.
     */
    fun showAcceptRejectInvoiceBottomSheet(accepted: Boolean) {
        val (title, message) = if (accepted) {
            languageApi.translate("Invoice.Details", "acceptTitle") to languageApi.translate("Invoice.Details", "acceptDesc")
        } else {
            languageApi.translate("Invoice.Details", "rejectTitle") to languageApi.translate("Invoice.Details", "rejectDesc")
        }
        InvoicesAcceptRejectBottomSheet.newInstance(title, message, accepted).run {
            onConfirmListener = { reason -> invoiceViewModel.acceptRejectPurchaseInvoice(this@InvoiceDetailsFragment.args.invoiceId, reason, accepted) }
            show(this@InvoiceDetailsFragment.childFragmentManager, "")
        }
    }

    /**
     * The sheet's result comes back through the stornoResult observer.
     */
    fun showStornoBottomSheet() {
        InvoicesStornoBottomSheet.newInstance(languageApi.translate("Invoice.Details", "stornoTitle"), languageApi.translate("Invoice.Details", "stornoDescription")).run {
            // The comment and the storno document's number go to the bank with the invoice's id.
            onConfirm = { comment, stornoNumber -> invoiceViewModel.putSalesInvoiceStorno(this@InvoiceDetailsFragment.args.invoiceId, comment, stornoNumber) }
            show(this@InvoiceDetailsFragment.childFragmentManager, "")
        }
    }

    /**
     * Pay: no account of the payee at this bank goes straight to the payment order; else the sheet offers the
     * invoice's account or one of them (none listed, or no invoice account: nothing happens).
     */
    fun showInvoicePaymentBottomSheet() {
        val accounts = details.otpBeneficiaryAccounts ?: return
        // An empty account list goes straight to payment with the defaults, so the invoice's
        // beneficiary account becomes the iban.
        if (accounts.isEmpty()) return navigateToPayment(this)
        val invoiceAccount = details.invoiceBeneficiaryAccount ?: return
        // Null entries in the account list become items with an empty account.
        InvoicesPaymentBottomSheet.newInstance(invoiceAccount, ArrayList(accounts.map { InvoiceOtpAccountItem(it ?: "") })).run {
            // The chosen account replaces the iban, while globUniqId still comes from details.
            onAccountChosen = { account -> navigateToPayment(this@InvoiceDetailsFragment, account) }
            show(this@InvoiceDetailsFragment.childFragmentManager, "")
        }
    }

    /**
     * Sets the icon and text for the current state and installs the listener again on each call.
     */
    fun updateShowMoreButton() {
        binding.run {
            showMoreLessIcon.run { loadImage(if (expanded) "ic_manje.png" else "ic_vise.png") }
            showMoreLessText.text = localized("Invoice.Details", if (expanded) "showLess" else "showMore")
            showMoreLess.setOnClickListener {
                // Flipping then calling this method again refreshes the icon and text; the flip
                // also applies when details has not arrived yet, so the first Success builds the
                // list in the chosen form.
                expanded = !expanded; updateShowMoreButton()
                // The list is rebuilt only once details has been set.
                if (this@InvoiceDetailsFragment::details.isInitialized) {
                    setupDetailsRecycler(InvoiceDetailAdapter().apply { items = InvoiceDetailsUtil.generateDetails(languageApi, details, args.invoiceStatus, expanded, args.type) })
                }
            }
        }
    }

    fun openDocument(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        // The read-grant flag lets the chosen viewer read the document URI; plain assignment
        // replaces any other flags on the intent.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.setDataAndType(uri, "application/pdf")
        // Without a context nothing opens; a failed start is logged and reported.
        context?.run {
            try {
                startActivity(Intent.createChooser(intent, languageApi.translate("Invoice.Details", "openDocumentWith")))
            } catch (e: Exception) {
                Timber.e(e)
                showDocumentError()
            }
        }
    }

    companion object {
        /**
         * The default arguments read fragment.details, so details must be set before any call that
         * relies on them.
         */
        fun navigateToPayment(
            fragment: InvoiceDetailsFragment,
            iban: String? = fragment.details.invoiceBeneficiaryAccount,
            globUniqId: String? = fragment.details.globUniqId
        ) {
            val navigationViewModel = fragment.navigationViewModel
            val navMenu = NavigationOptions()
            // The parcel carries the payment order graph id, the full response, the iban and
            // globUniqId under the key "invoiceToPayment".
            val invoiceToPayment = InvoiceToPaymentParcelable(R.id.payment_order_nav_graph, fragment.details, iban, globUniqId)
            navMenu.args = bundleOf("invoiceToPayment" to invoiceToPayment)
            // Navigation goes through the activity-shared navigation view model to the payments
            // menu with these arguments.
            NavigationActions.navigateToMenu(R.id.payments_menu, navMenu, navigationViewModel)
        }
    }
}
