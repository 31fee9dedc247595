/*
 * Shows one payment order's details, fetched by transaction id, and lets the user cancel it,
 * repeat it or download its PDF confirmation. onViewCreated attaches observers to three LiveData
 * streams and then requests the order. A successful fetch stores it in order, fills the views and
 * only then wires the cancel and download buttons. A download stores the first returned string in
 * pdfDocument and opens a document picker; the launcher callback writes that content to the chosen
 * URI and opens it. pdfDownloaded, set by the download, is read in onResume to decide on an in-app
 * review prompt.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.functionality.details

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.play.core.review.ReviewManagerFactory
import app.core2.OperationResult
import app.binding.PaymentOrderDetailsBinding
import dialogs.showConfirmationDialog
import dialogs.showErrorDialog
import dialogs.showMessageDialog
import dialogs.showSuccess
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.di.vm.PaymentPreviewDetailViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.functionality.details.model.PaymentOrderDetailsParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.DomesticOrder
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.GetOrderFromCOREByTransactionIDV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.PaymentOrder
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.DocumentUtil
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SharedPrefsEnums
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import navigation.navigateBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.navigateTo
import app.network.NetworkError
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.paymentorders.PaymentOrderDetailsFragmentArgs
import rateapp.RateAppHelper
import okhttp3.ResponseBody
import navigation2.NavigationOptions
import app.core2.AmountFormatter
import parsing.StringParsing
import java.util.Locale
import timber.log.Timber

class PaymentOrderDetailsFragment : BaseFragment<GetOrderFromCOREByTransactionIDV4Response>() {
    /**
     * Kept so onResume can remove the previous back callback before adding a new one; otherwise
     * each resume would stack another handler.
     */
    private var backCallback: OnBackPressedCallback? = null

    companion object {
        /**
         * Bundle key under which the repeat action passes its PaymentOrderDetailsParcelable to the
         * payments menu.
         */
        private const val PAYMENT_ORDER_DETAILS_PARCELABLE = "paymentOrderDetailsParcelable"
    }

    /**
     * Set by a successful confirmation download, so a review prompt can appear when the fragment
     * resumes after the picker closes; being a plain field, it starts false again whenever the
     * fragment is recreated.
     */
    private var pdfDownloaded: Boolean = false
    /**
     * Holds the first string of the downloaded confirmation until the picker returns; it must be
     * assigned before documentLauncher fires, because the callback reads it.
     */
    private lateinit var pdfDocument: String
    /**
     * Filled only by a successful order fetch; the repeat button checks isInitialized before
     * reading it.
     */
    private lateinit var order: PaymentOrder
    private val navArgs by navArgs<PaymentOrderDetailsFragmentArgs>()
    private lateinit var binding: PaymentOrderDetailsBinding
    private val paymentOrderViewModel: PaymentPreviewDetailViewModel by viewModel()
    private val paymentsViewModel: PaymentsViewModel by viewModel()
    private val navigationViewModel: NavigationViewModel by sharedViewModel()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Registered as a field because activity-result launchers must be registered before the
     * fragment is started. A cancelled picker or a result without a URI does nothing.
     */
    private val documentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val uri = it.data?.data ?: return@registerForActivityResult
                // Writes the downloaded confirmation into the chosen document, then opens it.
                lifecycleScope.launch {
                    try {
                        DocumentUtil.writeToFile(context, uri, pdfDocument)
                        openReceipt(uri)
                    } catch (e: Exception) {
                        Timber.e(e)
                        // A failure while writing the file is logged and reported as one generic
                        // save error; openReceipt handles its own failures.
                        showErrorMessage(translate("pdfSaveError"))
                    }
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val paymentOrderDetailsBinding =
            PaymentOrderDetailsBinding.inflate(inflater, container, false)
        binding = paymentOrderDetailsBinding
        return paymentOrderDetailsBinding.root
    }

    override fun onResume() {
        super.onResume()

        // Both conditions must hold: the helper's own threshold and a download during this
        // fragment instance's lifetime.
        if (RateAppHelper.shouldPromptRating(context) && pdfDownloaded) {
            val reviewManager = context?.let { ReviewManagerFactory.create(it) }
            // The review flow is launched only when the request task succeeds; a failed request is
            // dropped without a message.
            reviewManager?.requestReviewFlow()?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    activity?.let { reviewManager.launchReviewFlow(it, task.result) }
                }
            }
        }

        // Removing first keeps a single callback across repeated resumes; registering with
        // viewLifecycleOwner also drops it when the view is destroyed.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            }.also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetch errors go through onError, whose dialog navigates back, so a failed fetch leaves
        // this screen.
        paymentOrderViewModel.orderResult.observe(viewLifecycleOwner, Observer {
            when (it) {
                is OperationResult.Success -> handleGetOrderResponse(it.value)
                is OperationResult.Loading -> showLoading()
                is OperationResult.Error -> onError(it.error)
            }
        })

        paymentOrderViewModel.cancelResult.observe(viewLifecycleOwner, Observer {
            when (it) {
                is OperationResult.Success -> onCancelTransferSuccess(it.value)
                is OperationResult.Error -> onError(it.error)
                is OperationResult.Loading -> showLoading()
            }
        })

        paymentsViewModel.confirmationPdfLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                is OperationResult.Success -> onDownloadConfirmationSuccess(it.value)
                is OperationResult.Error -> {
                    val error = it.error
                    hideLoading()
                    error.message?.let { message ->
                        showErrorDialog(getTranslation("General", "error"),
                            message,
                            getTranslation("General", "ok")
                        )
                    }
                }
                is OperationResult.Loading -> showLoading()
            }
        })

        // The order is always fetched again by the transaction id from the navigation argument;
        // the details stay hidden until it arrives.
        paymentOrderViewModel.getOrderFromCoreByTransactionId(navArgs.domesticOrder.transactionId.toString())
        binding.productDetailsBackButton.setOnClickListener { navigateBack() }
        binding.showMoreLessContainer.setOnClickListener {
            // Toggles the extra fields; the arrow turns to 180 degrees while they are shown and
            // back to 0 when they are hidden.
            binding.showHideGroup.isVisible = !binding.showHideGroup.isVisible
            binding.showMoreLessIcon.rotation = if (binding.showHideGroup.isVisible) 180f else 0f
        }
        initRepeatPayment()
    }

    private fun initRepeatPayment() {
        binding.repeatContainer.setSafeOnClickListener {
            // Before a successful fetch there is no order, so taps do nothing.
            if (!::order.isInitialized) return@setSafeOnClickListener
            // Copies the fetched order into a new DomesticOrder, converting its amount to Double,
            // and opens the payments menu with it as the argument.
            val request = NavigationOptions().apply {
                args = bundleOf(
                    PAYMENT_ORDER_DETAILS_PARCELABLE to PaymentOrderDetailsParcelable(
                        R.id.payment_order_nav_graph,
                        DomesticOrder(
                            order.amount?.toDouble(), null, order.channel, order.creditorAccount,
                            "", "", order.creditorPlace, order.creditorAddress, order.modelCredit,
                            order.creditorName, order.debtorAccount, null, order.debtorPlace,
                            order.modelDebit, order.debtorName, order.paymentPurpose, null, null,
                            -1, order.referenceNumberCredit, order.referenceNumberDebit,
                            order.paymentCode, order.isUrgent, null, null, null, null, null, -1L,
                            order.orderDate, null, null, -1, null
                        )
                    )
                )
            }
            navigateTo(R.id.payments_menu, request, navigationViewModel)
        }
    }

    private fun handleGetOrderResponse(response: GetOrderFromCOREByTransactionIDV4Response?) {
        hideLoading()
        // A null response or order leaves order unset and the details hidden.
        val paymentOrder = response?.order ?: return
        order = paymentOrder
        hydrateItemDetailsView(paymentOrder)
    }

    private fun onCancelTransferSuccess(response: ResponseBody?) {
        hideLoading()
        // The response body is not read; success alone triggers the message.
        showSuccess(
            languageApi.translate("General", "bottomSheetSuccess"),
            languageApi.translate("PaymentOrder.Details", "cancelSuccess"),
            languageApi.translate("General", "ok")) {
            // Tells the previous screen to reload its list.
            findNavController().previousBackStackEntry?.savedStateHandle?.set("reload", true)
            findNavController().popBackStack()
        }
    }

    private fun onDownloadConfirmationSuccess(data: List<String>?) {
        pdfDownloaded = true
        // The rating counter is incremented off the main thread, whether or not the file is saved
        // afterwards.
        lifecycleScope.launch(Dispatchers.IO) {
            RateAppHelper.incrementCount(context, SharedPrefsEnums.SUCCESSFUL_CONFIRMATION_COUNT.value)
        }

        hideLoading()
        if (data != null) {
            // Only the first entry is used as the PDF content.
            pdfDocument = data[0]

            try {
                // The suggested name uses the navigation argument's reference: reference 123 gives
                // Placanje_123, and a null reference gives Placanje_null.
                val fileName = "Placanje_${navArgs.domesticOrder.reference}"

                // ACTION_CREATE_DOCUMENT lets the user choose where to save; the chosen URI comes
                // back through documentLauncher.
                val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("application/pdf").putExtra(Intent.EXTRA_TITLE, fileName)
                documentLauncher.launch(intent)
            } catch (e: Exception) {
                // Covers a failure to start the picker, such as no app being able to handle the
                // intent.
                showErrorMessage(translate("pdfSaveError"))
            }
        }
    }

    private fun hydrateItemDetailsView(data: PaymentOrder?) {
        // With no order, the details group stays hidden and neither button listener is attached.
        if (data == null) return

        // If the amount is not a number, nothing is shown.
        val amount = data.amount?.let { StringParsing.parseAmount(it) } ?: return

        binding.apply {
            // The status comes from the navigation argument, not from the fetched order.
            productDetailsStatus.text = getLocalizedStatusString(navArgs.domesticOrder.status)

            currency.text = data.currency
            // The parsed amount is split into integer and decimal parts shown in separate views.
            amountInt.text = AmountFormatter.formatIntegerPart(amount)
            amountDecimal.text = AmountFormatter.formatDecimalPart(amount)

            recipientsNameValue.text = data.creditorName
            // Groups the account into blocks of four and uppercases the first character of each
            // block, e.g. rs35abcd1234 becomes Rs35 Abcd 1234.
            recipientsAccountValue.text = data.creditorAccount
                ?.chunked(4)
                ?.let { chunkedBlocks ->
                    chunkedBlocks.joinToString(" ") {
                        it.replaceFirstChar { c -> c.uppercase() }
                    }
                }
            recipientsAddressValue.text = data.creditorAddress
            recipientsPlaceValue.text = data.creditorPlace
            payersAccountValue.text = data.debtorAccount
            urgentValue.text = data.isUrgent
            payerValue.text = data.debtorName
            // Shows the fetched order's reference, while cancel and download use the navigation
            // argument's reference.
            internalNumberValue.text = data.reference
            channelValue.text = getLocalizedChannelTypeString(data.channel)

            // Missing parts are shown as dashes, e.g. model 97 with no reference gives 97/-.
            modelAndRefCreditValue.text =
                "${data.modelCredit ?: "-"}/${data.referenceNumberCredit ?: "-"}"
            paymentDateValue.text = data.orderDate
            modelAndRefDebitValue.text = "${data.modelDebit ?: "-"}/${data.referenceNumberDebit ?: "-"}"
            paymentPurposeValue.text = data.paymentPurpose
            paymentCodeValue.text = data.paymentCode

            // The group becomes visible only after every field is set, and an early return above
            // leaves it hidden.
            allItemsGroup.visibility = View.VISIBLE
        }
        // The listeners are attached only here, so an amount that fails to parse also leaves the
        // cancel and download buttons without any action.
        initCancelContainer()
        initDownloadConfirmation()
    }

    private fun initDownloadConfirmation() {
        binding.apply {
            downloadContainer.setSafeOnClickListener {
                val reference = navArgs.domesticOrder.reference
                // Nothing happens when the argument lacks a reference or a debit account; the
                // result arrives through confirmationPdfLiveData.
                if (reference != null) {
                    val account = navArgs.domesticOrder.debitAccount
                    if (account != null) paymentsViewModel.downloadConfirmationPDF(account, reference)
                }
            }
        }
    }

    private fun initCancelContainer() {
        binding.apply {
            cancelContainer.setSafeOnClickListener {
                showConfirmationDialog(
                    languageApi,
                    "",
                    languageApi.translate("PaymentOrder.Details", "cancelOrder")) {
                    // Runs only after the user confirms; without a reference no cancel request is
                    // sent. The result arrives through cancelResult.
                    navArgs.domesticOrder.reference?.let(paymentOrderViewModel::transferCancel)
                }
            }
        }
    }

    /** The order's status as the bank names it ("PaymentOrder.Details", status_<status>). */
    private fun getLocalizedStatusString(status: String?): String =
        languageApi.translate("PaymentOrder.Details", "status_${status?.lowercase(Locale.ROOT)}")

    /** Orders sent from the mobile app ("cib-mobile") show M-bank, any other channel E-bank. */
    private fun getLocalizedChannelTypeString(channel: String?): String? = when (channel) {
        // A missing channel leaves the field empty instead of falling through to E-bank.
        null -> null
        "cib-mobile" -> "M-bank"
        else -> "E-bank"
    }

    private fun showErrorMessage(message: String) {
        showErrorDialog(languageApi.translate("General", "error"),
            message,
            languageApi.translate("General", "ok"))
    }

    private fun openReceipt(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        // Grants read access so the chosen viewer may read the document URI.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.setDataAndType(uri, "application/pdf")
        context?.let {
            try {
                // A chooser is shown each time; if it cannot be started, the failure is logged and
                // reported as an open error.
                it.startActivity(Intent.createChooser(intent,
                    translate("openReceiptTitle")))
            } catch (e: Exception) {
                Timber.e(e)
                showErrorMessage(translate("pdfOpenError"))
            }
        }
    }

    /**
     * Dismissing the dialog navigates back; an error without a message only hides the loading
     * indicator and leaves the user on the screen.
     */
    fun onError(error: NetworkError) {
        hideLoading()
        error.message?.let {
            showMessageDialog(getTranslation("General", "error"),
                it,
                getTranslation("General", "ok")) { navigateBack() }
        }
    }

}
