/*
 * Shows the screen after an IPS payment and acts on the option items passed in the arguments: it
 * can open the payment overview, start a new transfer or download a PDF receipt. For a download,
 * the preview view model is asked for the document. When its live data reports success, the PDF
 * string is stored, a save location is requested through the document launcher, and the file is
 * written and then offered for opening. A back-press callback is registered again on each resume.
 * If a callback deep link was supplied, it is opened half a second after the view is created.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.success

import app.options.OptionsAdapter
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import core.InjectedService
import app.binding.PaymentBinding
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.di.vm.GetPaymentPreviewDetailPDFViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.GetPaymentPreviewDetailPDF
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.DocumentUtil
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView.SimpleItemDecorator
import navigation.navigateTo
import extensions.toPx
import app.ips2.IpsPaymentSuccessBackCallback
import app.ips2.IpsPaymentSuccessFragmentArgs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core2.OperationResult

class IpsPaymentSuccessFragment : BaseFragment<Any>() {

    /**
     * Holds the callback from the last onResume so the next resume can remove it before adding a
     * fresh one.
     */
    private var backCallback: IpsPaymentSuccessBackCallback? = null

    companion object {
        private const val RES_NOT_SET = 0
    }

    private val navArgs by navArgs<IpsPaymentSuccessFragmentArgs>()
    private lateinit var binding: PaymentBinding

    private val paymentPreviewViewModel: GetPaymentPreviewDetailPDFViewModel by viewModel()

      private val navigationViewModel: NavigationViewModel by sharedViewModel()

    /**
     * Set in the success observer just before the save picker starts and read by the launcher
     * callback; being lateinit, it must be set before that callback runs.
     */
    private lateinit var pdfDocument: String

     private val injectedService: InjectedService by inject()

    private var options: List<OptionItem> = emptyList()

    /**
     * With RESULT_OK and a URI, the PDF is written there on lifecycleScope and then opened. A
     * cancel returns silently. Any other outcome, including RESULT_OK without a URI, falls through
     * to the save error dialog.
     */
    private val documentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val fileUri = result.data?.data

            if (fileUri != null) {
                lifecycleScope.launch {
                    try {
                        DocumentUtil.writeToFile(context, fileUri, pdfDocument)
                        openPdf(fileUri)
                    } catch (e: Exception) {
                        // A failure while writing, or one thrown from opening that openPdf does
                        // not catch itself, is logged and reported as a save error.
                        Timber.d(e)
                        showError(translate("pdfSaveError"))
                    }
                }
                // Returning here stops the fallthrough error dialog while the coroutine is still
                // doing its work.
                return@registerForActivityResult
            }
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            return@registerForActivityResult
        }

        showError(translate("pdfSaveError"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PaymentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Without this removal, each resume would stack one more handler on the dispatcher.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            IpsPaymentSuccessBackCallback(this).also { backCallback = it }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.hideLoading(this)

        // The arguments must contain an "options" array, since the cast has no null check; entries
        // that are not OptionItem are dropped.
        val optionsArray = (arguments?.getParcelableArray("options") as Array<*>).filterIsInstance<OptionItem>()
        options = optionsArray.toList()

        paymentPreviewViewModel.liveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is OperationResult.Success -> {
                    // Null success values are ignored. The document name needs an option with id
                    // "Download" in the list, because its name is forced non-null here.
                    state.value?.also { result ->
                        DocumentUtil.getPdfDocumentName(
                            result,
                            getLanguageApi(),
                            options.find { it.id == "Download" }!!.name
                        ).also { documentName ->
                            pdfDocument = result
                            DocumentUtil.startFromExternal(
                                context,
                                documentName,
                                documentLauncher
                            )
                        }
                    }
                }
                else -> Unit
            }
        }

        // The tapped option's id picks the action; ids other than these three do nothing.
        val optionsAdapter = OptionsAdapter(options) { _, option ->
            when (option.id) {
                "PaymentOverview" -> {
                    navigateTo(R.id.payment_orders_nav_graph)
                }

                "NewTransfer" -> findNavController().navigate(
                    R.id.action_ipsPaymentSuccessFragment_to_ipsPaymentFragment,
                    Bundle()
                )

                "Download" -> {
                    // The tap does nothing unless the nav args carry a domestic flat order. When
                    // they do, its reference becomes the transaction ID and its
                    // debitAccountCreditAccount becomes the account number. The PDF comes back
                    // through the observer above.
                    val transfer = navArgs.sendClientOrderUnauthorizedResult.sentOrdersDomesticFlat
                    if (transfer != null) {
                        val previewDetail = transfer.let {
                            GetPaymentPreviewDetailPDF(
                                gridName = null,
                                transactionID = it.reference,
                                accountNumber = transfer.debitAccountCreditAccount
                            )
                        }

                        paymentPreviewViewModel.loadPaymentPreviewDetailPdf(
                            previewDetail
                        )
                    }
                }
            }
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                SimpleItemDecorator(
                    RES_NOT_SET,
                    RES_NOT_SET,
                    4.toPx()
                )
            )
            optionsAdapter.also {
                adapter = it
            }
        }

        binding.actionButton.setOnClickListener {
            // The main button leaves the screen by navigating up instead of to a fixed
            // destination.
            findNavController().navigateUp()
        }

        if (navArgs.deeplinkCallbackUrl != null) {
            lifecycleScope.launch {
                // Open the callback deeplink after a short delay
                delay(500)
                val ctx = requireContext()
                val callbackUrl = navArgs.deeplinkCallbackUrl
                // The URL is read again inside the coroutine and checked for emptiness as well as
                // null, so an empty string opens nothing.
                if (!TextUtils.isEmpty(callbackUrl)) {
                    try {
                        val callbackIntent = Intent(Intent.ACTION_VIEW)
                        callbackIntent.data = Uri.parse(callbackUrl)
                        ctx.startActivity(callbackIntent)
                    } catch (e: Exception) {
                        // No app could handle the link; nothing else to do
                    }
                }
            }
        }
    }

    /**
     * Offers the saved file through a chooser. The read-permission flag lets the chosen viewer
     * read the URI. With no context nothing happens, and a failed start shows the open error.
     */
    private fun openPdf(file: Uri) {
        val pdfIntent = Intent(Intent.ACTION_VIEW).apply {
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            setDataAndType(file, "application/pdf")
        }

        context?.let { ctx ->
            try {
                ctx.startActivity(Intent.createChooser(pdfIntent, translate("openReceiptTitle")))
            } catch (e: Exception) {
                Timber.d(e)
                showError(translate("pdfOpenError"))
            }
        }
    }

    /**
     * Shows a dialog with the translated "General" error title and OK label, and the given message
     * as its body.
     */
    private fun showError(errorMessage: String) {
        DialogHelper.showDialog(
            this,
            getLanguageApi().getString("General", "error"),
            errorMessage,
            getLanguageApi().getString("General", "ok")
        )
    }
}
