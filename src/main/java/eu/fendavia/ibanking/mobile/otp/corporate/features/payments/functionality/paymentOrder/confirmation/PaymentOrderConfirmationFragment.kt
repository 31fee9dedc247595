package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

import app.dialog.AlertBottomSheet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import data.result.ApiResult
import auth.AuthMethodProvider
import app.binding.PaymentOrderConfirmationBinding
import app.biometry.BiometryHelper
import com.seldedex.vasco.VascoDigipass
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.BiometricAuthCallback
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.BiometryManager
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PaymentOrderOrder
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GenerateQRSignatureRequestResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.SendClientOrderV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.SignaturePinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.gone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.visible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.logout.LogoutViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import app.core2.AmountFormatter
import dialogs.DialogHelper
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.payment.PaymentConfirmationAdapter
import app.payments3.PaymentConfirmationBackCallback
import app.payments3.PaymentConfirmationFragmentArgs
import paymentsummary.OrderConfirmationRows

/**
 * Confirmation step for a payment order. Confirm requests a QR signature, and the result leads to
 * PIN or fingerprint signing before the order is sent.
 */
class PaymentOrderConfirmationFragment : BaseFragment<Any>() {

    /**
     * Set in onCreateView. BiometryScanErrorAction reads it, so it is not private.
     */
    lateinit var binding: PaymentOrderConfirmationBinding
    private val paymentsViewModel: PaymentsViewModel by sharedViewModel()
    private val confirmViewModel: ConfirmViewModel by viewModel()
    val logoutViewModel: LogoutViewModel by viewModel()
    private val sharedViewModel: SharedViewModel by sharedViewModel()
    private val args: PaymentConfirmationFragmentArgs by navArgs()

    private val authTypeProvider: AuthMethodProvider by inject()

    val paymentOrderArgs get() = args

    var clientOrderResponse: SendClientOrderV4Response? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DialogHelper.setUp(this)

        with(binding) {
            backButton.setOnClickListener {
                confirmBackPressed()
            }

            confirmButton.setOnClickListener {
                // Hiding the confirm button while the request runs stops it from being sent twice.
                showProgress()
                paymentsViewModel.generateQRSignatureRequest(
                    clientOrderXml = args.order.orderEnvelopeXml,
                    orderGuid = args.order.guid
                )
            }
        }

        val recyclerView = binding.recyclerView

        // args.commission must be non-null here, or view creation throws.
        val rows = OrderConfirmationRows(
            order = args.order,
            commission = args.commission!!,
            languageApi = languageApi
        )

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = PaymentConfirmationAdapter(rows.buildRows(), languageApi)


        // Bound to viewLifecycleOwner, so these observers stop when the view is destroyed.
        paymentsViewModel.generateQRSignatureResult.observe(viewLifecycleOwner, PaymentOrderConfirmationObserver(this, 1))
        paymentsViewModel.sendClientOrderResult.observe(viewLifecycleOwner, PaymentOrderConfirmationObserver(this, 0))
        // Only errors are handled here.
        logoutViewModel.logoutResult.observe(viewLifecycleOwner, {
            if (it is ApiResult.Error) {
                DialogHelper.showInfoDialog(
                    this,
                    languageApi.encrypt("General", "error"),
                    VascoSdkUtil.getErrorMessage(it),
                    languageApi.encrypt("General", "ok"),
                    {}
                )
            }
        })
    }

    /**
     * A non-null signature signs the order and inserts the signature XML into the envelope. Null
     * sends the envelope as it is. An order with a guid is sent as "EINVOICE", otherwise as "RSD".
     * Without a type code, sign() falls back to "QRSR" but authMethod is sent as "".
     */
    fun submitPaymentOrder(signature: String?) {
        if (signature != null) {
            // sign() runs on args.order before its signatureXml is read for insertion.
            args.order.sign(
                cryptogram = signature,
                authenticationTypeCode = paymentsViewModel.getAuthentication().authenticationTypeCode ?: "QRSR",
                authenticationDetailTypeCode = paymentsViewModel.getAuthentication().authenticationDetailTypeCode
            )
            paymentsViewModel.sendClientOrder(
                clientOrderXml = PaymentOrderOrder.insertSignature(
                    signedXml = args.order.signatureXml,
                    orderXml = args.order.orderEnvelopeXml
                ),
                orderType = if (args.order.guid != null) {
                    "EINVOICE"
                } else {
                    "RSD"
                },
                authMethod = paymentsViewModel.getAuthentication().authenticationTypeCode ?: ""
            )
        } else {
            paymentsViewModel.sendClientOrder(
                clientOrderXml = args.order.orderEnvelopeXml,
                orderType = if (args.order.guid != null) {
                    "EINVOICE"
                } else {
                    "RSD"
                },
                authMethod = paymentsViewModel.getAuthentication().authenticationTypeCode ?: ""
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PaymentOrderConfirmationBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Cancels any pending biometric prompt when the fragment leaves the foreground.
        BiometryHelper.cancel()
    }

    /**
     * The confirm button comes back first. The sheet can't be cancelled, so only its cancel action
     * closes it.
     */
    fun showPinWithoutQR() {
        visible(binding.confirmButton)
        gone(binding.progressBar)

        val pinInputBottomSheet = PinInputBottomSheet.newInstance(
            title = languageApi.encrypt("StandardPayment.Confirmation.Pin", "title"),
            message = languageApi.encrypt("StandardPayment.Confirmation.Pin", "description"),
            cancelable = false
        )
        pinInputBottomSheet.pinInputReadyListener = { pin ->
            generateOTP(pin, pinInputBottomSheet)
        }
        pinInputBottomSheet.cancelActionListener = {
            pinInputBottomSheet.dismiss()
        }
        pinInputBottomSheet.show(childFragmentManager, "")
    }

    /**
     * On confirm, the current order is returned to the previous destination under
     * "paymentOrderKey" before popping.
     */
    fun confirmBackPressed() {
        DialogHelper.showConfirmationDialog(
            this,
            languageApi,
            "",
            languageApi.encrypt("StandardPayment.Confirmation", "backToStep1"),
            onConfirm = {
                setFragmentResult("step 2 of 3", bundleOf("paymentOrderKey" to args.order))
                findNavController().popBackStack()
            }
        )
    }

    /**
     * Runs in lifecycleScope, so it is cancelled with the fragment. On error the PIN is cleared so
     * the user can retry in the same sheet.
     */
    private fun generateOTP(pin: String, pinInputBottomSheet: PinInputBottomSheet) {
        lifecycleScope.launch {
            when (val result = VascoDigipass.generateOTP(1, requireContext(), pin)) {
                is ApiResult.Success -> {
                    pinInputBottomSheet.dismiss()
                    gone(binding.confirmButton)
                    visible(binding.progressBar)
                    // A null OTP takes the unsigned path in submitPaymentOrder.
                    submitPaymentOrder(result.data as String?)
                }
                is ApiResult.Error -> {
                    pinInputBottomSheet.clearPin()
                    DialogHelper.showInfoDialog(
                        this@PaymentOrderConfirmationFragment,
                        languageApi.encrypt("Token.GenerateOTP", "pinInputTitle"),
                        VascoSdkUtil.getErrorMessage(result),
                        languageApi.encrypt("General", "ok"),
                        {
                            // This return code ends the session
                            if (result.returnCode == -4030) {
                                // The logout runs only once the user dismisses the dialog.
                                logoutViewModel.logout()
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tied to viewLifecycleOwner, so the callback is removed with the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, PaymentConfirmationBackCallback(this))
    }

    fun showProgress() {
        gone(binding.confirmButton)
        visible(binding.progressBar)
    }

    /**
     * Only "PIN" and "FINGERPRINT" are handled.
     */
    fun onGenerateQRSignatureSuccess(data: GenerateQRSignatureRequestResponse?) {
        lifecycleScope.launch {
            if (authTypeProvider.getAuthMethod() == "PIN") {
                // Without data or hexCrontoData, no sheet is built, and the null-safe calls below
                // do nothing.
                val signaturePinInputBottomSheet = data?.hexCrontoData?.let {
                    SignaturePinInputBottomSheet.newInstance(
                        title = languageApi.encrypt("StandardPayment.Confirmation.Pin", "title"),
                        message = VascoSdkUtil.languageApi.encrypt("StandardPayment.Confirmation.Pin", "description"),
                        hexChrontoData = it
                    )
                }
                signaturePinInputBottomSheet?.qrSignatureSuccessListener = { signature ->
                    submitPaymentOrder(signature)
                }
                signaturePinInputBottomSheet?.closeActionListener = {
                    signaturePinInputBottomSheet?.dismiss()
                    visible(binding.confirmButton)
                    gone(binding.progressBar)
                }
                // Shown on the activity's fragment manager, so the host must be an
                // AppCompatActivity or this cast throws.
                signaturePinInputBottomSheet?.show((context as AppCompatActivity).supportFragmentManager, "")
            } else if (authTypeProvider.getAuthMethod() == "FINGERPRINT") {
                data?.hexCrontoData?.let {
                    // If parsing returns null, no prompt is shown.
                    val signingData = AmountFormatter.parseHexCrontoData(it)
                    if (signingData != null) {
                        BiometryManager.authenticate(requireActivity(), languageApi.encrypt("Payments", "fingerprintPaymentConfirmationTitle"), languageApi.encrypt("Payments", "fingerprintPaymentConfirmationDescription"), object : BiometricAuthCallback {
                            override fun onBiometricAuthenticationResult(result: BiometricPrompt.AuthenticationResult) {
                                // A null e-signature is treated like a scan error, which falls
                                // back to PIN entry.
                                VascoDigipass.generateEsignature(1, AmountFormatter.signDataToString(signingData))?.data?.let {
                                    submitPaymentOrder(it)
                                } ?: run {
                                    onBiometryScanError()
                                }
                            }

                            override fun onBiometryScanError() {
                                AlertBottomSheet().apply {
                                    // The alert passes itself so the action can dismiss it.
                                    actionListener = BiometryScanErrorAction(this@PaymentOrderConfirmationFragment, signingData, this)
                                }.show(childFragmentManager, "")
                            }
                        })
                    }
                }
            }
        }
    }

}
