/*
 * Shows the confirmation step of a payment order and sends it once the user signs it. The order
 * fields are listed with the commission added to the amount. Confirming either asks the bank for
 * QR signing data (auth type "QRSR") or asks for a PIN to make a one-time password on the device.
 * Both paths end in sendSignedOrder, which puts a Signature element into the order XML and hands
 * it to the view model to send. The view model's LiveData results drive the screen: Loading swaps
 * the confirm button for the progress bar, errors restore it and show a message, and a successful
 * send navigates to the success screen. Back press and the primary button both ask before
 * returning to the previous step, handing the order back as a fragment result.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation

import android.text.TextUtils
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import app.quaritia.QuariTiaConfirmationAdapter
import data.result.ApiResult
import app.binding.ActionButtonsHolder
import app.core2.OperationResult
import app.tallavan.ui.QuariTiaOrderConfirmationFragmentArgs
import app.tallavan.ui.QuariTiaOrderConfirmationToSuccessDirections
import dateformat.format
import androidx.lifecycle.MutableLiveData
import com.seldedex.vasco.VascoDigipass
import dialogs.DialogHelper
import dialogs.setUpDialogs
import dialogs.showMessage
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.QuariTiaOrderViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GenerateQRSignatureRequestResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.SendClientOrderV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.SignaturePinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.logout.LogoutViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.fadeIn
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import app.payments2.QuariTiaKeyValue
import kotlinx.coroutines.launch
import app.network.NetworkError
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import session.SessionHolder
import java.util.Date
import org.xml.sax.InputSource
import java.io.StringReader
import java.math.BigDecimal
import java.util.ArrayList
import javax.xml.parsers.DocumentBuilderFactory

/**
 * Screen for the confirmation step; the order, commission response, auth type and app type all
 * come from its navigation arguments.
 */
class QuariTiaOrderConfirmationFragment :
    BaseFragment<GenerateQRSignatureRequestResponse>() {

    /**
     * Keeps the registered back handler so onResume can remove it before adding a new one; without
     * this, every pause and resume would stack another callback on the dispatcher.
     */
    private var backCallback: OnBackPressedCallback? = null

    companion object {
        const val defaultStep = 0
    }

    /**
     * quariTiaOrder may be null, and then no rows are listed and nothing is sent;
     * commissionResponse is required and is force-unwrapped in onViewCreated.
     */
    private val navArgs: QuariTiaOrderConfirmationFragmentArgs by navArgs()

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActionButtonsHolder

    private val viewModel: QuariTiaOrderViewModel by viewModel()

    private val injectedService by inject<SessionHolder>()
    /**
     * Used only to log out when OTP generation returns code -4030.
     */
    internal val logoutManager by viewModel<LogoutViewModel>()

    /**
     * Assigned only when sending the order succeeds and read by showSuccessOptions, so that method
     * must not run before a successful send.
     */
    lateinit var sendClientOrderResponse: SendClientOrderV4Response

    // The one-time password the token makes with the entered PIN.
    private val otpResult = MutableLiveData<ApiResult<String>>()

    /**
     * Inflates the layout and looks up each required view by id. A missing view throws a
     * NullPointerException whose message names the resource, e.g. "Missing required view with ID:
     * " followed by the resource name.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(
            R.layout.foreign_payment_order_confirmation_fragment_binding,
            container,
            false
        )

        val backButtonId = R.id.confirmation_back_button
        val backButton = view.findViewById(backButtonId) as StyleableImageButton?
        if (backButton == null) {
            val missingId = view.resources.getResourceName(backButtonId)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        val confirmButtonId = R.id.confirmation_confirm__button
        val confirmButton =
            view.findViewById(confirmButtonId) as StyleableMaterialButton?
        if (confirmButton == null) {
            val missingId = view.resources.getResourceName(confirmButtonId)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        val progressBarId = R.id.confirmation_continue_progress_bar
        val progressBar = view.findViewById(progressBarId) as ProgressBar?
        if (progressBar == null) {
            val missingId = view.resources.getResourceName(progressBarId)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        val recyclerViewId = R.id.confirmation_recycler_view
        val recyclerView = view.findViewById(recyclerViewId) as RecyclerView?
        if (recyclerView == null) {
            val missingId = view.resources.getResourceName(recyclerViewId)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        val stepTextId = R.id.confirmation_step_text
        val stepText = view.findViewById(stepTextId) as StyleableTextView?
        if (stepText == null) {
            val missingId = view.resources.getResourceName(stepTextId)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        val titleTextId = R.id.confirmation_title
        val titleText = view.findViewById(titleTextId) as StyleableTextView?
        if (titleText == null) {
            val missingId = view.resources.getResourceName(titleTextId)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        val guidelineHorizontalBegin70Id = R.id.guideline_horizontal_begin_70
        val guidelineHorizontalBegin70 = view.findViewById(guidelineHorizontalBegin70Id) as Guideline?
        if (guidelineHorizontalBegin70 == null) {
            val missingId = view.resources.getResourceName(guidelineHorizontalBegin70Id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        val guidelineVerticalBegin24Id = R.id.guideline_vertical_begin_24
        val guidelineVerticalBegin24 = view.findViewById(guidelineVerticalBegin24Id) as Guideline?
        if (guidelineVerticalBegin24 == null) {
            val missingId = view.resources.getResourceName(guidelineVerticalBegin24Id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        val guidelineVerticalBegin64Id = R.id.guideline_vertical_begin_64
        val guidelineVerticalBegin64 = view.findViewById(guidelineVerticalBegin64Id) as Guideline?
        if (guidelineVerticalBegin64 == null) {
            val missingId = view.resources.getResourceName(guidelineVerticalBegin64Id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        val guidelineVerticalEnd24Id = R.id.guideline_vertical_end_24
        val guidelineVerticalEnd24 = view.findViewById(guidelineVerticalEnd24Id) as Guideline?
        if (guidelineVerticalEnd24 == null) {
            val missingId = view.resources.getResourceName(guidelineVerticalEnd24Id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        val guidelineVerticalEnd64Id = R.id.guideline_vertical_end_64
        val guidelineVerticalEnd64 = view.findViewById(guidelineVerticalEnd64Id) as Guideline?
        if (guidelineVerticalEnd64 == null) {
            val missingId = view.resources.getResourceName(guidelineVerticalEnd64Id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        // Only the root, the two buttons, the progress bar and the recycler view are kept. The
        // step text, title and guidelines are checked to exist and then dropped. The cast requires
        // the layout root to be a StyleableConstraintLayout.
        this.binding = ActionButtonsHolder(
            view as StyleableConstraintLayout,
            backButton,
            confirmButton,
            progressBar,
            recyclerView,
            0
        )
        return view
    }

    override fun onResume() {
        super.onResume()
        // back press asks for confirmation before leaving the confirmation step
        backCallback?.remove()
        // The callback is tied to viewLifecycleOwner, so the dispatcher drops it when the view is
        // destroyed. Because the previous one is removed first, only one handler is active after
        // several resumes.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    confirmOnBackPressed()
                }
            }.also { backCallback = it }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpDialogs()

        // QR signing results go through handleQrSignatureResult; Loading hides the confirm button
        // while the request runs.
        viewModel.qrSignatureResult.observe(viewLifecycleOwner) { result ->
            handleQrSignatureResult(result)
        }

        // Results of sending the signed order. Success stores the response and navigates on. An
        // error brings the button back, and the generic message is shown only when the error is a
        // NetworkError; any other error type just restores the button.
        viewModel.sendOrderResult.observe(viewLifecycleOwner) {

            when (it) {
                is OperationResult.Success<*> -> {
                    sendClientOrderResponse = (it.value as SendClientOrderV4Response)
                    showSuccessOptions()
                }
                is OperationResult.Error -> {
                    requireActivity().runOnUiThread {
                        showButtons()
                        val error = it.error as? NetworkError
                        error?.let {
                            showMessage(
                                getLanguageApi().getMessage("General", "error"),
                                getLanguageApi().getMessage("General", "receivingOfDataFailed"),
                                getLanguageApi().getMessage("General", "ok"),
                            )
                        }
                    }
                }
                is OperationResult.Loading -> hideButtons()
            }
        }

        // Only registers the observer on otpResult. No OTP exists until the PIN sheet in
        // showPinWithoutQR posts a value.
        generateOTP()

        // confirmation rows; the shown amount includes the commission
        val order = navArgs.quariTiaOrder
        // Throws if the commission response argument is missing, even when the order itself is
        // null.
        val commissionResponse = navArgs.commissionResponse!!

        val languageApi = getLanguageApi()

        with(binding.recyclerView) {

            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            val orderParams = ArrayList<QuariTiaKeyValue>()

            // With a null order the list stays empty and the adapter gets no rows.
            order?.let {

                // The name is converted with toString, so a missing legal entity or name shows as
                // the text "null".
                orderParams.add(
                    QuariTiaKeyValue(
                        "payersName", SessionHolder.legalEntityResult?.legalEntity?.name.toString()
                    )
                )
                // The debit account comes from the first commission order object. It is null when
                // that list is null or empty.
                orderParams.add(
                    QuariTiaKeyValue(
                        "fromAccount", it.fromAccount,
                        commissionResponse.orderObject?.firstOrNull()?.debitAccount
                    )
                )
                orderParams.add(
                    QuariTiaKeyValue(
                        "recipientsName", it.beneficiaryName
                    )
                )
                orderParams.add(
                    QuariTiaKeyValue(
                        "recipientsAccount", it.iban
                    )
                )

                // A null or empty commission counts as zero. A non-numeric commission or amount
                // throws NumberFormatException from toBigDecimal.
                val payment = if (commissionResponse.commissionAmount.isNullOrEmpty()) {
                    BigDecimal.ZERO
                } else {
                    commissionResponse.commissionAmount.toBigDecimal()
                }
                val paymentAmount = it.amount.toBigDecimal()

                // The amount row shows order amount plus commission. For example, amount "100.00"
                // and commission "1.50" give 101.50 before formatAmount is applied.
                orderParams.add(
                    QuariTiaKeyValue(
                        "amount", formatAmount(paymentAmount + payment)
                    )
                )
                orderParams.add(
                    QuariTiaKeyValue(
                        "currency", it.displayCurrency
                    )
                )

                // The separator and disclaimer rows carry no order data. The disclaimer row has an
                // empty key and the localized disclaimer text as its value.
                orderParams.add(
                    QuariTiaKeyValue(
                        "separator", ""
                    )
                )

                orderParams.add(
                    QuariTiaKeyValue(
                        "", languageApi.getMessage("QuariTia.Confirmation", "disclaimer")
                    )
                )

                orderParams.add(
                    QuariTiaKeyValue(
                        "", "", null,
                        1
                    )
                )

            }
            // The adapter gets the row keys as written above together with the language API.
            adapter = QuariTiaConfirmationAdapter(
                orderParams,
                getLanguageApi()
            )
        }

        with(binding) {

            // Starts signing; which path it takes depends on the auth type, see verifyOrder.
            secondaryButton.setOnClickListener {
                verifyOrder()
            }

            // Goes back to the previous step through the same confirmation dialog as the back key.
            primaryButton.setOnClickListener {
                confirmOnBackPressed()
            }

        }

    }

    /**
     * On success the OTP text, after trimIndent, becomes the signature passed to sendSignedOrder.
     * On error a dialog shows the message, and closing it logs out when the return code is -4030.
     * Every other state hides the button behind the progress bar.
     */
    private fun generateOTP() {
        otpResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Success<*> -> sendSignedOrder(result.data.toString().trimIndent())
                is ApiResult.Error -> {
                    DialogHelper.showConfirmation(
                        this, getLanguageApi(),
                        getLanguageApi().getMessage("General", "error"),
                        getLanguageApi().getMessage("General", "receivingOfDataFailed")
                            .plus(" error: ".plus(result.message)),
                    ) {
                        // session is no longer valid
                        if (result.returnCode == -4030) {
                            logoutManager.logout()
                        }
                    }
                }
                else -> hideButtons()
            }
        }
    }

    /**
     * Maps the QR signing result to the screen: a success opens the signing sheet, an error
     * restores the button, and Loading hides it.
     */
    private fun handleQrSignatureResult(operationResult: OperationResult<*>) {
        when (operationResult) {
            is OperationResult.Success<*> -> onSuccess(operationResult.value as GenerateQRSignatureRequestResponse?)
            is OperationResult.Error -> onError(operationResult.error)
            is OperationResult.Loading -> hideButtons()
        }
    }

    /**
     * Runs in lifecycleScope. A null response brings the button back. When hexCrontoData is null,
     * no sheet is shown.
     */
    private fun onSuccess(response: GenerateQRSignatureRequestResponse?) {
        lifecycleScope.launch {
            if (response != null) {
                // The token signs the QR content the bank gave with the PIN.
                response.hexCrontoData?.let {
                    SignaturePinInputBottomSheet.newInstance(
                        title = getLanguageApi().getMessage("StandardPayment.Confirmation.Pin", "title"),
                        message = getLanguageApi().getMessage("StandardPayment.Confirmation.Pin", "description"),
                        hex = it
                    ).apply {
                        // The signature from the sheet goes through the same sendSignedOrder path
                        // as a PIN-based OTP. Closing the sheet restores the confirm button.
                        successCallback = { signature -> sendSignedOrder(signature) }
                        onCloseAction = { dismiss(); showButtons() }
                    }.show(childFragmentManager, "")
                }
            } else {
                showButtons()
            }
        }
    }

    /**
     * The button always comes back, but a dialog appears only when the error carries a message.
     */
    private fun onError(error: NetworkError) {
        showButtons()
        val message = error.message
        if (message != null) {
            showMessage(
                title = getLanguageApi().getMessage("General", "error"),
                message = message,
                positiveButtonText = getLanguageApi().getMessage("General", "ok")
            )
        }
    }

    /**
     * Only "QRSR" takes the QR path, and only when the order has XML. Any other auth type,
     * including null, goes to the PIN sheet; for example, "MTKRO" takes the PIN path and is later
     * signed as VASCOIK_RO.
     */
    private fun verifyOrder() {
        if (navArgs.authType == "QRSR") {
            navArgs.quariTiaOrder?.orderXml?.let {
                viewModel.generateQRSignature(
                    it, navArgs.authType ?: "QRSR"
                )
            }
        } else {
            verifyWithoutQR()
        }
    }

    /**
     * Launches showPinWithoutQR in the fragment's lifecycleScope, so the work is tied to the
     * fragment's lifecycle.
     */
    private fun verifyWithoutQR() {
        lifecycleScope.launch {
            showPinWithoutQR()
        }
    }

    /**
     * Receives the signature from either path. It fills in "QRSR" and "AUTH_1" when the auth type
     * or app type argument is null. With a null order nothing is sent.
     */
    internal fun sendSignedOrder(signature: String) {
        navArgs.quariTiaOrder?.let { order ->

            val authType = navArgs.authType ?: "QRSR"
            val appType = navArgs.appType ?: "AUTH_1"

            val signer = SessionHolder.legalEntityResult?.fullName
            // user id is read from the session ticket XML
            val ticket = SessionHolder.legalEntityResult?.ticket
            // Reads the id attribute of the first User element in the ticket. For example, a
            // ticket of <Ticket><User id="42"/></Ticket> gives "42". Any failure, such as
            // malformed XML or no User element, is caught and gives an empty id.
            val userId = if (ticket != null) {
                try {
                    val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(InputSource(StringReader(ticket)))
                    doc.getElementsByTagName("User").item(0).attributes.getNamedItem("id").nodeValue
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            } else ""

            // "MTKRO" is the only auth type signed as VASCOIK_RO; every other value, including the
            // default "QRSR", gets VASCOIK_QRSIGN.
            val signType = if (authType == "MTKRO") "VASCOIK_RO" else  "VASCOIK_QRSIGN"
            // The time stamp is the device's current time in the pattern yyyy-MM-dd HH:mm:ss.
            val timeStamp = Date().format("yyyy-MM-dd HH:mm:ss")


            // The signer and user id are escaped for XML; the other values are placed as they
            // are. A null signer becomes the text "null" in the Id attribute.
            var signatureNode =
                "<Signature Id=\"${TextUtils.htmlEncode(signer.toString())}\"><User id=\"${TextUtils.htmlEncode(userId.toString())}\" /><Type>$signType</Type><ApplicationType>$appType</ApplicationType><AuthenticationType>$authType</AuthenticationType><SignatureValue>$signature</SignatureValue><SignatureChannel>11</SignatureChannel><TimeStamp>$timeStamp</TimeStamp></Signature>"

            // the signature goes right before the envelope's closing tag
            val closeTagPosition = order.orderXml.indexOf("</OrderEnvelope>")

            // For example, "<OrderEnvelope><Order/></OrderEnvelope>" has the closing tag at index
            // 23, so the signature lands right after "<Order/>". Without the closing tag, the XML
            // is passed on unchanged.
            val signedOrderXml = if (closeTagPosition != -1) {

                StringBuilder(order.orderXml).apply { insert(closeTagPosition, signatureNode) }
                    .toString()
            } else order.orderXml

            signedOrderXml?.let {
                // The send result comes back through viewModel.sendOrderResult, which
                // onViewCreated observes.
                viewModel.sendClientOrder(
                    signedOrderXml, gridName = "SentOrdersFRNFlat",
                    authType = navArgs.authType ?: "QRSR"
                )
            }


        }

    }

    /**
     * Brings the button back first, because the PIN sheet itself is what continues the flow. The
     * sheet is asked to be non-cancelable through its arguments.
     */
    internal fun showPinWithoutQR() {
        showButtons()
        val pinTitle = getLanguageApi().getMessage("StandardPayment.Confirmation.Pin", "title")
        val pinMessage = getLanguageApi().getMessage("StandardPayment.Confirmation.Pin", "description")

        val pinInputBottomSheet = PinInputBottomSheet().apply {
            arguments = bundleOf(
                "title" to pinTitle,
                "message" to pinMessage,
                "cancelable" to false
            )


            // The OTP made from the PIN is set on otpResult, which the observer registered in
            // generateOTP turns into a signed order; then the sheet closes.
            this.pinEnteredCallback = { pin ->
                lifecycleScope.launch {
                    otpResult.value = VascoDigipass.generateOTP(1, requireContext(), pin)
                    dismiss()
                }
            }

            // Cancelling only closes the sheet, and the confirm button is already visible.
            this.onCancelAction = {
                dismiss()
            }
        }

        pinInputBottomSheet.show(childFragmentManager, "")
    }

    /**
     * Passes the send response, three follow-up options and the order to the success screen. Each
     * option has an id, an icon file name and a localized label.
     */
    fun showSuccessOptions() {
        showButtons()
        val languageApi = getLanguageApi()
        findNavController().navigate(
            QuariTiaOrderConfirmationToSuccessDirections(
                sendClientOrderResponse,
                listOf(
                    OptionItem("Repeat", "ic_ponovi_placanje.png", languageApi.getMessage("StandardPayment.Success", "repeatTransaction"), null),
                    OptionItem("PaymentOverview", "ic_lista_placanja.png", languageApi.getMessage("StandardPayment.Success", "paymentOverview"), null),
                    OptionItem("NewTransfer", "ic_novo_placanje.png", languageApi.getMessage("StandardPayment.Success", "newTransfer"), null)
                ).toTypedArray(),
                navArgs.quariTiaOrder
            )
        )
    }


    /**
     * The dialog has an empty title. On confirm, the order is put under the "step 4 of 5" result
     * key before popping, so it is waiting for the previous screen when it returns.
     */
    fun confirmOnBackPressed() {
        DialogHelper.showConfirmation(
            this, getLanguageApi(),
            "",
            getLanguageApi().getMessage("StandardPayment.Confirmation", "backToStep1"),
        ) {
            val bundle = bundleOf(
                "quariTiaOrderDetailsKey" to navArgs.quariTiaOrder
            )
            parentFragmentManager.setFragmentResult("step 4 of 5", bundle)
            findNavController().popBackStack()
        }
    }

    /**
     * Shows the confirm button and hides the progress bar, so the two are never visible together.
     */
    private fun showButtons() {
        binding.secondaryButton.fadeIn()
        binding.progressBar.hide()
    }

    /**
     * Swaps the confirm button for the progress bar while a request or the signing step is
     * running, which also keeps it from being tapped twice.
     */
    fun hideButtons() {
        binding.secondaryButton.hide()
        binding.progressBar.fadeIn()
    }

}
