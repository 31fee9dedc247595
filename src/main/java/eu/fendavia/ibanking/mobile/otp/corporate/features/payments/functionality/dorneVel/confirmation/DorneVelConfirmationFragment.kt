/*
 * Runs the confirmation step for signing either one payment order or an order package, both taken
 * from the navigation arguments. When the auth type is "QRSR", the order or package envelope is
 * sent through the activity-shared PaymentsViewModel. For any other auth type, a PIN bottom sheet
 * collects a PIN and a one-time password is generated from it. That value is embedded as a
 * signature and uploaded through OrdersViewModel or PackagesViewModel. Upload outcomes arrive only
 * through the LiveData observers registered in onViewCreated. Success always hands the tab back to
 * the previous screen and navigates up.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation

import android.text.TextUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.biometry.BiometryHelper
import com.seldedex.vasco.VascoDigipass
import app.binding.PaymentOrderConfirmationBinding
import dates.DateUtils
import dialogs.DialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.QuariTiaOrderViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.OrdersViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.packages.PackagesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PaymentOrderOrder
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.showStep
import eu.fendavia.ibanking.mobile.otp.corporate.ui.logout.LogoutViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import extensions.extractEnvelope
import extensions.replaceTagValue
import formatting.toFormattedString
import extensions.wrapRequest
import kotlinx.coroutines.launch
import app.sytetor.SyteTorBackCallback
import app.sytetor.SyteTorFragmentArgs
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.xml.sax.InputSource
import data.result.ApiResult
import app.core2.OperationResult
import session.SessionHolder
import session.firstAuthenticationType
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory

class DorneVelConfirmationFragment : BaseFragment<Any>() {
    /**
     * Holds the back handler registered by setupOnBackPressed, so it can be removed before a new
     * one is added on the next resume.
     */
    private var backCallback: SyteTorBackCallback? = null

    /**
     * Activity-scoped, so its sendOrderLiveData is shared across the activity; the other view
     * models here are scoped to this fragment.
     */
    private val paymentsViewModel by sharedViewModel<PaymentsViewModel>()
    private val ordersViewModel by viewModel<OrdersViewModel>()

    private val packagesViewModel by viewModel<PackagesViewModel>()
    private val quariTiaOrderViewModel by viewModel<QuariTiaOrderViewModel>()
    private val navArgs by navArgs<SyteTorFragmentArgs>()
    internal val args get() = navArgs
    internal val logoutHandler by viewModel<LogoutViewModel>()
    internal lateinit var binding: PaymentOrderConfirmationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PaymentOrderConfirmationBinding.inflate(inflater, container)
        return binding.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The progress dialog stays up until the currency code codebook first emits; the observer
        // below hides it whatever value arrives.
        DialogHelper.showProgressDialog(this)

        quariTiaOrderViewModel.currencyCodeCodebook.observe(viewLifecycleOwner) {
            DialogHelper.hideProgressDialog(this)
        }

        // Covers the QR path only: success navigates back, and an error shows a dialog whose
        // button also navigates back. Any other result state is ignored.
        paymentsViewModel.sendOrderLiveData.observe(viewLifecycleOwner) { result ->
            if (result is OperationResult.Success<*>) {
                navigateBackToTabs()
            } else if (result is OperationResult.Error) {
                onGenerateQRSignatureError(result.error.message.orEmpty())
            }
        }
        // Unlike the QR path, an upload error here only restores the confirm button, so the user
        // stays on the screen and can sign again.
        ordersViewModel.uploadSignedOrdersResult.observe(viewLifecycleOwner) { result ->
            if (result is OperationResult.Success<*>) {
                navigateBackToTabs()
            } else if (result is OperationResult.Error) {
                showConfirmButton()
            }
        }

        packagesViewModel.uploadSignedOrderPackagesResult.observe(viewLifecycleOwner) { result ->
            if (result is OperationResult.Success<*>) {
                navigateBackToTabs()
            } else if (result is OperationResult.Error) {
                showConfirmButton()
            }
        }
        // The codebook request is issued after its observer is attached in this method.
        quariTiaOrderViewModel.getCurrencyCodeCodebook()
        showStep(binding.stepText)
        // A non-null order selects the order title; every other case, including both arguments
        // being null, gets the package title.
        binding.titleText.text =
            if (args.order != null) getLanguageApi().getText(
                "StandardPayment.Confirmation",
                "orderSignTitle"
            )
            else getLanguageApi().getText(
                "StandardPayment.Confirmation",
                "packageSignTitle"
            )

        binding.backButton.setOnClickListener {
            confirmOnBackPressed()
        }

        binding.confirmButton.apply {
            text = getLanguageApi().getText(
                "StandardPayment.Confirmation",
                "signButton"
            )
            setOnClickListener {
                confirm()
            }
        }
    }

    private fun confirm() {
        // The order and package branches below are independent lets, so each runs if its own
        // arguments are non-null. Any null argument in a chain skips that send silently.
        if (args.authType == "QRSR") {
            args.order?.let { order ->
                args.authType?.let { type ->
                    args.orderType?.let { orderType ->
                        val cleanVersionOrderEnvelope = order.originalOrderEnvelope.replaceTagValue(
                            tag = "OrderEnvelope",
                            valueTag = "OrderVersion",
                            newValue = ""
                        )

                        paymentsViewModel.sendClientOrder(
                            cleanVersionOrderEnvelope,
                            orderType,
                            type
                        )
                    }
                }
            }

            // The package branch also requires orderType to be non-null, although it sends the
            // fixed type "PACKAGE" rather than that value.
            args.orderPackages?.let { xml ->
                xml.pkgXml?.let { packageXml ->
                    args.authType?.let { type ->
                        args.orderType?.let {
                            val extractedEnvelope = packageXml.extractEnvelope("PackageEnvelope")

                            val cleanVersionOrderEnvelope =
                                extractedEnvelope.replaceTagValue(
                                    tag = "PackageEnvelope",
                                    valueTag = "PackageVersion",
                                    newValue = ""
                                )

                            paymentsViewModel.sendClientOrder(
                                cleanVersionOrderEnvelope,
                                "PACKAGE",
                                type
                            )
                        }
                    }
                }
            }

        } else
            verifyWithoutQR()

    }

    /**
     * Navigation happens only in onConfirm. The dialog has an empty title.
     */
    fun confirmOnBackPressed() {
        DialogHelper.showConfirmationDialog(
            this,
            getLanguageApi(),
            title = "",
            message = getLanguageApi().getText(
                "StandardPayment.Confirmation",
                "backToStep1"
            ),
            onConfirm = { navigateBackToTabs() }
        )
    }

    /**
     * The confirm button is swapped for the progress bar while the sheet is open;
     * showConfirmButton reverses this. The sheet is passed "cancelable" false, and its cancel
     * action restores the button.
     */
    internal fun showPinWithoutQR() {
        binding.confirmButton.hide()
        binding.progressBar.show()

        val title = getLanguageApi().getText("StandardPayment.Confirmation.Pin", "title")
        val description = getLanguageApi().getText("StandardPayment.Confirmation.Pin",
            "description")

        val sheet = PinInputBottomSheet().apply {
            arguments = bundleOf(
                "title" to title,
                "message" to description,
                "cancelable" to false
            )
            // The sheet itself is passed along so generateOTP can dismiss it on success or clear
            // the PIN on failure.
            pinEnteredCallback = { pin ->
                generateOTP(pin, this@apply)
            }
            onCancelAction = {
                showConfirmButton()
            }
        }
        sheet.show(childFragmentManager, "")
    }

    /**
     * On success the sheet closes and the button returns before signing starts. The order takes
     * precedence over the package when both are present. On error the sheet stays open with a
     * cleared PIN for another try.
     */
    internal fun generateOTP(pin: String, pinInputBottomSheet: PinInputBottomSheet) {
        lifecycleScope.launch {
            val context = requireContext()
            val result = VascoDigipass.generateOTP(1, context, pin)
            if (result is ApiResult.Success) {
                pinInputBottomSheet.dismiss()
                binding.confirmButton.show()
                binding.progressBar.hide()
                if (args.order != null) {
                    signOrder(result.data)
                }
                else if (args.orderPackages != null) {
                    signPackage(result.data)
                }
            } else if (result is ApiResult.Error) {
                pinInputBottomSheet.clearPin()
                DialogHelper.showErrorDialog(
                    this@DorneVelConfirmationFragment,
                    getLanguageApi().getText(
                        "Token.GenerateOTP",
                        "pinInputTitle"
                    ),
                    message = VascoSdkUtil.getErrorMessage(result),
                    buttonText = getLanguageApi().getText(
                        "General",
                        "ok"
                    )) {
                    // -4030: the token card is blocked
                    if (result.returnCode == -4030) {
                        // Logout runs from the error dialog's callback, not before the dialog is
                        // shown.
                        logoutHandler.logout()
                    }
                }
            }
        }
    }

    private fun verifyWithoutQR() {
        // Only showPinWithoutQR is called here, and it does not suspend.
        lifecycleScope.launch {
            showPinWithoutQR()
        }
    }

    private fun onGenerateQRSignatureError(message: String) {
        DialogHelper.showErrorDialog(
            this,
            "",
            message = message,
            buttonText = getLanguageApi().getText(
                "General",
                "ok"
            )) {
            // Any QR send error leaves the screen once the dialog callback runs.
            navigateBackToTabs()
        }
    }

    /**
     * A null signature does nothing. The authentication codes come from the first authentication
     * type of the commission, falling back to "QRSR" and "AUTH_1" when the commission or that
     * entry is missing.
     */
    internal fun signOrder(signature: String?) {
        if (signature != null) {
            args.order?.let { order ->
                order.sign(
                    signature,
                    args.commission?.authenticationTypes.firstAuthenticationType()?.authenticationTypeCode
                        ?: "QRSR",
                    args.commission?.authenticationTypes.firstAuthenticationType()?.authenticationDetailTypeCode
                        ?: "AUTH_1"
                )

                args.orderType?.let {
                    // order.signatureXml is read after sign has been called on the same order, and
                    // inserted into the original envelope.
                    val orderEnvelopeWithSign = PaymentOrderOrder.insertSignature(
                        signatureXml = order.signatureXml,
                        packageEnvelopeXml = order.originalOrderEnvelope
                    )
                    // The envelope is wrapped by plain string concatenation, with no escaping
                    // applied to it.
                    val request =
                        "<ClientRequest>" +
                                "<Content>" +
                                orderEnvelopeWithSign +
                                "</Content>" +
                                "</ClientRequest>"
                    ordersViewModel.uploadPaymentSignedOrders(
                        orderEnvelope = request,
                        orderType = it,
                        authType = args.commission?.authenticationTypes.firstAuthenticationType()?.authenticationTypeCode ?: "QRSR"
                    )
                }
            }
        }
    }

    /**
     * Works on originalXml, while the QR path uses pkgXml. A null authType gives
     * AuthenticationType "QRSR" but ApplicationType "AUTH_1", because applicationType is "QRSR"
     * only when authType equals "QRSR" exactly.
     */
    internal fun signPackage(signature: String?) {
        if (signature != null) {
            args.orderPackages?.originalXml?.let { rawPackage ->
                val authenticationType = args.authType ?: "QRSR"
                val applicationType = if (args.authType == "QRSR") "QRSR" else "AUTH_1"
                val fullName = SessionHolder.legalEntity?.fullName
                val ticket = SessionHolder.legalEntity?.ticket
                // The user id is read from the "id" attribute of the ticket's <User> element
                val userId: String? = if (ticket != null) {
                    // Any failure yields an empty id. This covers malformed XML, a missing User
                    // element or a missing id attribute, because item(0) or getNamedItem returning
                    // null makes the next access throw inside the try.
                    try {
                        // Entity reference expansion is switched off before the ticket is parsed.
                        DocumentBuilderFactory.newInstance()
                            .apply { isExpandEntityReferences = false }
                            .newDocumentBuilder()
                            .parse(InputSource(StringReader(ticket)))
                            .getElementsByTagName("User")
                            .item(0)
                            .attributes
                            .getNamedItem("id")
                            .nodeValue
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                } else {
                    ""
                }
                // Only "MTKRO" maps to VASCOIK_RO; "QRSR", null and every other value give
                // VASCOIK_QRSIGN.
                val signatureType = if (authenticationType == "MTKRO") "VASCOIK_RO" else "VASCOIK_QRSIGN"
                // Formatted as year-month-day and 24-hour time, separated by one space.
                val timeStamp = DateUtils.now().toFormattedString("yyyy-MM-dd HH:mm:ss")
                // Only the name and user id are HTML-encoded. A null fullName becomes the text
                // "null" through toString. The signature, types and timestamp are inserted as they
                // are.
                val signatureXml = "<Signature Id=\"${TextUtils.htmlEncode(fullName.toString())}\"><User id=\"${TextUtils.htmlEncode(userId.toString())}\" /><Type>" +
                        "$signatureType</Type><ApplicationType>$applicationType</ApplicationType><AuthenticationType>" +
                        "$authenticationType</AuthenticationType><SignatureValue>$signature" +
                        "</SignatureValue><SignatureChannel>11</SignatureChannel><TimeStamp>" +
                        "$timeStamp</TimeStamp></Signature>"
                // The signature goes directly before the first "</PackageEnvelope>". If that tag
                // is absent, the package is uploaded unchanged.
                val index = rawPackage.indexOf("</PackageEnvelope>")
                val signedPackage =
                    if (index != -1) StringBuilder(rawPackage).insert(index, signatureXml).toString() else rawPackage
                // The PackageEnvelope is extracted from the signed package and wrapped into a
                // request before upload.
                packagesViewModel.uploadSignedOrderPackages(
                    signedPackage
                        .extractEnvelope("PackageEnvelope")
                        .wrapRequest()
                )
            }
        }
    }

    internal fun navigateBackToTabs() {
        // The result is set before navigateUp, so a "backToTabs" listener on the previous
        // destination receives the tab value.
        val bundle = bundleOf("tab" to args.tab)
        setFragmentResult("backToTabs", bundle)
        findNavController().navigateUp()
    }

    fun showConfirmButton() {
        binding.confirmButton.show()
        binding.progressBar.hide()
    }

    override fun onPause() {
        super.onPause()
        // Called on every pause of this screen.
        BiometryHelper.initialize()
    }

    override fun onResume() {
        super.onResume()
        setupOnBackPressed()
    }

    private fun setupOnBackPressed() {
        // Removing the old callback on each resume keeps a single handler registered. Binding the
        // new one to viewLifecycleOwner also drops it when the view is destroyed.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(
            this@DorneVelConfirmationFragment.viewLifecycleOwner,
            SyteTorBackCallback(this).also { backCallback = it }
        )
    }

}
