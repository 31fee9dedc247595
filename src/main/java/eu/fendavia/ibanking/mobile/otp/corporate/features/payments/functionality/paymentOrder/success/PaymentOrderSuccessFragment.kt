/*
 * Shows the screen that confirms a payment order, with a return button and a list of follow-up
 * options taken from the fragment arguments. The preview view model's live data fills pdfDocument.
 * On a successful result, the document launcher writes pdfDocument to the returned URI and then
 * opens it through a chooser. System back presses are absorbed by a no-op callback that is
 * registered again on each resume. When the view is created, it also increments a
 * successful-payment counter and, if RateAppHelper allows it, runs the in-app review flow and
 * resets the counts afterwards.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.success

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ConstraintRecyclerBinding
import app.options.OptionsAdapter
import app.core2.OperationResult
import telvidex.NoOpBackCallback
import telvidex.PaymentOrderSuccessFragmentArgs
import com.google.android.play.core.review.ReviewManagerFactory
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.di.vm.GetPaymentPreviewDetailPDFViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.DocumentUtil
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SharedPrefsEnums
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView.SimpleItemDecorator
import app.ui.dimension.dp
import navigation.navigateTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import rateapp.RateAppHelper

class PaymentOrderSuccessFragment : BaseFragment<Any>() {

    /**
     * Keeps the registered callback so onResume can remove it before adding a new one; otherwise
     * every resume would stack another callback.
     */
    private var backCallback: NoOpBackCallback? = null
    private val paymentPreviewViewModel by viewModel<GetPaymentPreviewDetailPDFViewModel>()
    private val navigationViewModel by sharedViewModel<NavigationViewModel>()

    private val navArgs: PaymentOrderSuccessFragmentArgs by navArgs()
    private lateinit var binding: ConstraintRecyclerBinding

    private var options: List<OptionItem>? = emptyList()
    /**
     * Assigned only when the preview live data emits a Success; reading it earlier throws, and the
     * launcher's try block turns that into the pdfSaveError message.
     */
    private lateinit var pdfDocument: String

    /**
     * A cancelled result returns silently. RESULT_OK with a data URI saves and opens the PDF, then
     * returns early. RESULT_OK without a URI, or any other result code, falls through to the save
     * error.
     */
    private val documentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        when(it.resultCode) {
            Activity.RESULT_CANCELED -> return@registerForActivityResult
            Activity.RESULT_OK -> it.data?.data?.apply {
                lifecycleScope.launch {
                    try {
                        // Here this@apply is the returned Uri, not the fragment.
                        DocumentUtil.writeToFile(context, this@apply, pdfDocument)

                        openPdf(this@apply)
                    } catch (ex: Exception) {
                        Timber.d(ex)
                        showError(translate("pdfSaveError"))
                    }
                }
                return@registerForActivityResult
            }
        }

        showError(translate("pdfSaveError"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.payment_order_success_fragment, container, false)

        binding = ConstraintRecyclerBinding.bind(view)

        return view
    }

    override fun onResume() {
        super.onResume()

        // Back navigation is swallowed on the success screen
        backCallback?.remove()
        // Tied to viewLifecycleOwner, so the callback is also dropped when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, NoOpBackCallback().also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Results other than Success are ignored, so any earlier pdfDocument value stays in place.
        paymentPreviewViewModel.liveData.observe(viewLifecycleOwner) { document ->
            (document as? OperationResult.Success)?.value?.let { pdfDocument = it }
        }
        DialogHelper.attach(this)
        initOptions()
        binding.actionButton.apply {
            // isInvoice selects the key pair: an invoice uses ("Invoice.Details",
            // "backToInvoices"), anything else uses ("InternalTransfer.Success", "backButton").
            text = translate(
                if (navArgs.isInvoice) "Invoice.Details" else "InternalTransfer.Success",
                if (navArgs.isInvoice) "backToInvoices" else "backButton"
            )
            setOnClickListener {
                findNavController().popBackStack()
            }
        }

        // The increment runs on the IO dispatcher and is not awaited before the rating check
        // below.
        lifecycleScope.launch(Dispatchers.IO) {
            RateAppHelper.incrementCount(context, SharedPrefsEnums.SUCCESSFUL_PAYMENT_COUNT.value)
        }
        if (RateAppHelper.shouldPromptRating(context)) {
            val reviewManager = context?.let { ReviewManagerFactory.create(it) }
            reviewManager?.let { manager ->
                manager.requestReviewFlow()?.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // If the fragment has no activity when the request completes, the review
                        // flow is skipped and the counts are kept.
                        val hostActivity = activity ?: return@addOnCompleteListener
                        manager.launchReviewFlow(hostActivity, task.result).addOnCompleteListener {
                            lifecycleScope.launch(Dispatchers.IO) {
                                // This runs on completion of the review flow whether or not it
                                // succeeded, so the counts reset either way.
                                RateAppHelper.resetCounts(context)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initOptions() {
        // The options are read from the raw arguments bundle under "options", not through navArgs,
        // and each element is cast to OptionItem.
        options = (arguments?.getParcelableArray("options") as Array<*>).map { it as OptionItem }
        options?.let { options ->
            binding.itemList.apply {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(
                    SimpleItemDecorator(0, 0, 4.dp())
                )
                // Item ids not listed below do nothing. "NewTransfer" opens the landing screen
                // with null data, while "Repeat" passes navArgs.order to it.
                adapter = OptionsAdapter(options) { _, item ->
                    when(item.id) {
                        "PaymentOverview" -> {
                            navigateTo(R.id.payment_orders_nav_graph)
                        }
                        "NewTransfer" -> {
                            findNavController().navigate(
                                R.id.action_PaymentOrderSuccessFragment_to_paymentOrderLandingFragment,
                                bundleOf("data" to null)
                            )
                        }
                        "Repeat" -> {
                            findNavController().navigate(
                                R.id.action_PaymentOrderSuccessFragment_to_paymentOrderLandingFragment,
                                bundleOf("data" to navArgs.order)
                            )
                        }
                    }
                }
            }
        }
    }

    private fun openPdf(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // The read grant lets the app chosen in the chooser read the content URI.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

            setDataAndType(uri, "application/pdf")
        }

        // If the fragment has no context, nothing is opened and no error is shown.
        val context = context ?: return
        try {
            context.startActivity(Intent.createChooser(intent, translate("openReceiptTitle")))
        } catch (ex: Exception) {
            Timber.d(ex)
            showError(translate("pdfOpenError"))
        }
    }

    /**
     * Used by both the launcher and openPdf; the dialog title and button text come from the
     * "General" translation group.
     */
    fun showError(message: String) {
        DialogHelper.showMessage(
            this,
            languageApi.translate("General", "error"),
            message,
            languageApi.translate("General", "ok")
        )
    }

}
