/*
 * Shows a payment order for review and drives its signing and sending. In onViewCreated the rows
 * are built from the navigation args, and confirm asks the activity-scoped PaymentsViewModel for
 * QR signature data. Two PaymentOrderConfirmationObserver instances watch the QR-signature and
 * send-order results. onGenerateQRSignatureSuccess then picks a PIN sheet or a fingerprint prompt
 * from the stored auth method, and a fingerprint failure hands off to BiometryScanErrorAction.
 * Each signing path ends in submitPaymentOrder, which signs args.order in place and sends it;
 * showPinWithoutQR and generateOTP offer an OTP-based path to the same place.
 */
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
import app.biometry.BiometryListener
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.VascoFingerprintManager
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.BiometryManager
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.vm.AddUserOrderTemplateWithSingleDetailViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PaymentOrderOrder
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GenerateQRSignatureRequestResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.SendClientOrderV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.SignaturePinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.gone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.visible
import app.core2.OperationResult
import util.parseSignatureRequest
import eu.fendavia.ibanking.mobile.otp.corporate.ui.logout.LogoutViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import dialogs.DialogHelper
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.payment.PaymentConfirmationAdapter
import app.payments3.PaymentConfirmationBackCallback
import app.payments3.PaymentConfirmationFragmentArgs
import paymentsummary.OrderConfirmationRows

class PaymentOrderConfirmationFragment : BaseFragment<Any>() {

    /**
     * Kept so that onResume can remove the previous callback before registering a new one, which
     * stops callbacks from piling up across resumes.
     */
    private var backCallback: PaymentConfirmationBackCallback? = null

    lateinit var binding: PaymentOrderConfirmationBinding
    /**
     * Activity-scoped, so the QR and send-order results and paymentAuthType are shared with other
     * fragments of the same activity.
     */
    private val paymentsViewModel: PaymentsViewModel by sharedViewModel()
    val confirmViewModel: AddUserOrderTemplateWithSingleDetailViewModel by viewModel()
    /**
     * Public because BiometryScanErrorAction calls logout on it when the PIN check returns the
     * session-ending code.
     */
    val logoutViewModel: LogoutViewModel by viewModel()
    val args: PaymentConfirmationFragmentArgs by navArgs()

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
                showProgress()
                paymentsViewModel.generateQRSignature(
                    orderType = if (args.order.guid != null) "EINVOICE" else "RSD",
                    orderXml = args.order.orderEnvelopeXml,
                    applicationType = paymentsViewModel.paymentAuthType.authenticationTypeCode
                )
            }
        }

        val recyclerView = binding.recyclerView

        // The commission must be present in the args, because !! throws NullPointerException when
        // it is null.
        val rows = OrderConfirmationRows(args.order, null, args.commission!!, languageApi, false, 0)

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = PaymentConfirmationAdapter(rows.buildRows(), languageApi)


        // The observers are bound to viewLifecycleOwner, so they detach when the view is destroyed
        // and are added again on the next onViewCreated.
        paymentsViewModel.qrSignatureLiveData.observe(viewLifecycleOwner, PaymentOrderConfirmationObserver(this, 1))
        paymentsViewModel.sendOrderLiveData.observe(viewLifecycleOwner, PaymentOrderConfirmationObserver(this, 0))
        // Only logout errors are shown here; a successful logout produces no dialog from this
        // observer.
        logoutViewModel.liveData.observe(viewLifecycleOwner, {
            if (it is OperationResult.Error) {
                DialogHelper.showInfoDialog(
                    this,
                    languageApi.getText("General", "error"),
                    it.error.message.orEmpty(),
                    languageApi.getText("General", "ok"),
                    {}
                )
            }
        })
    }

    /**
     * A non-null signature is written into the order, the signature XML is inserted into the
     * envelope, and the result is sent. A null signature sends the envelope unchanged. For
     * example, with a null authenticationTypeCode the order is signed with "QRSR" but sent with
     * applicationType "".
     */
    fun submitPaymentOrder(signature: String?) {
        if (signature != null) {
            // sign updates args.order, so it has to run before signatureXml is read below for
            // insertSignature.
            args.order.sign(
                otpCode = signature,
                authenticationType = paymentsViewModel.paymentAuthType.authenticationTypeCode ?: "QRSR",
                appType = paymentsViewModel.paymentAuthType.authenticationDetailTypeCode
            )
            paymentsViewModel.sendClientOrder(
                orderXml = PaymentOrderOrder.insertSignature(
                    signatureXml = args.order.signatureXml,
                    packageEnvelopeXml = args.order.orderEnvelopeXml
                ),
                orderType = if (args.order.guid != null) {
                    "EINVOICE"
                } else {
                    "RSD"
                },
                applicationType = paymentsViewModel.paymentAuthType.authenticationTypeCode ?: ""
            )
        } else {
            paymentsViewModel.sendClientOrder(
                orderXml = args.order.orderEnvelopeXml,
                orderType = if (args.order.guid != null) {
                    "EINVOICE"
                } else {
                    "RSD"
                },
                applicationType = paymentsViewModel.paymentAuthType.authenticationTypeCode ?: ""
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit and is assigned only here, so any code that touches it must run
        // after the view is created.
        binding = PaymentOrderConfirmationBinding.inflate(inflater, container)
        return binding.layout
    }

    override fun onPause() {
        super.onPause()
        // Cancels any biometric prompt still in progress so that it does not outlive the visible
        // screen.
        BiometryHelper.cancel()
    }

    /**
     * Asks for a PIN and, through generateOTP, submits the order signed with the resulting OTP.
     * Cancelling only closes the sheet; the confirm button was already made visible above.
     */
    fun showPinWithoutQR() {
        binding.confirmButton.visible()
        binding.progressBar.gone()

        val pinInputBottomSheet = PinInputBottomSheet.newInstance(
            title = languageApi.getText("StandardPayment.Confirmation.Pin", "title"),
            message = languageApi.getText("StandardPayment.Confirmation.Pin", "description"),
            cancelable = false
        )
        pinInputBottomSheet.pinEnteredCallback = { pin ->
            generateOTP(pin, pinInputBottomSheet)
        }
        pinInputBottomSheet.onCancelAction = {
            pinInputBottomSheet.dismiss()
        }
        pinInputBottomSheet.show(childFragmentManager, "")
    }

    fun confirmBackPressed() {
        DialogHelper.showConfirmationDialog(
            this,
            languageApi,
            "",
            languageApi.getText("StandardPayment.Confirmation", "backToStep1"),
            onConfirm = {
                setFragmentResult("step 2 of 3", bundleOf("paymentOrderKey" to args.order))
                findNavController().popBackStack()
            }
        )
    }

    /**
     * On success the OTP itself is passed to submitPaymentOrder as the signature. On error the PIN
     * is cleared and the sheet stays open for another attempt.
     */
    internal fun generateOTP(pin: String, pinInputBottomSheet: PinInputBottomSheet) {
        lifecycleScope.launch {
            when (val result = VascoDigipass.generateOTP(1, requireContext(), pin)) {
                is ApiResult.Success -> {
                    pinInputBottomSheet.dismiss()
                    binding.confirmButton.gone()
                    binding.progressBar.visible()
                    submitPaymentOrder(result.data)
                }
                is ApiResult.Error -> {
                    pinInputBottomSheet.clearPin()
                    DialogHelper.showInfoDialog(
                        this@PaymentOrderConfirmationFragment,
                        languageApi.getText("Token.GenerateOTP", "pinInputTitle"),
                        VascoSdkUtil.getErrorMessage(result),
                        languageApi.getText("General", "ok"),
                        {
                            // This return code ends the session
                            if (result.returnCode == -4030) {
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
        // The old callback is removed and a new one is registered on each resume, so exactly one
        // PaymentConfirmationBackCallback from this fragment handles back presses.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, PaymentConfirmationBackCallback(this).also { backCallback = it })
    }

    override fun showProgress() {
        binding.confirmButton.gone()
        binding.progressBar.visible()
    }

    /**
     * Runs in a coroutine and reads the auth method to choose the signing path. "PIN" signs
     * through a sheet built from hexCrontoData, and "FINGERPRINT" parses that data and signs with
     * the PIN unlocked by a biometric check.
     */
    fun onGenerateQRSignatureSuccess(data: GenerateQRSignatureRequestResponse?) {
        lifecycleScope.launch {
            if (authTypeProvider.getAuthMethod() == "PIN") {
                // The sheet is created only when hexCrontoData is present, so each use below goes
                // through a safe call.
                val signaturePinInputBottomSheet = data?.hexCrontoData?.let {
                    SignaturePinInputBottomSheet.newInstance(
                        title = languageApi.getText("StandardPayment.Confirmation.Pin", "title"),
                        message = languageApi.getText("StandardPayment.Confirmation.Pin", "description"),
                        hex = it
                    )
                }
                signaturePinInputBottomSheet?.successCallback = { signature ->
                    submitPaymentOrder(signature)
                }
                signaturePinInputBottomSheet?.onCloseAction = {
                    signaturePinInputBottomSheet?.dismiss()
                    binding.confirmButton.visible()
                    binding.progressBar.gone()
                }
                // The sheet is shown in the activity's fragment manager, and the cast requires the
                // host context to be an AppCompatActivity.
                signaturePinInputBottomSheet?.show((context as AppCompatActivity).supportFragmentManager, "")
            } else if (authTypeProvider.getAuthMethod() == "FINGERPRINT") {
                data?.hexCrontoData?.let {
                    // If the hex data does not parse into a signature request, no prompt is shown.
                    val signingData = it.parseSignatureRequest()
                    if (signingData != null) {
                        BiometryManager.authenticate(requireActivity(), languageApi.getText("Payments", "fingerprintPaymentConfirmationTitle"), languageApi.getText("Payments", "fingerprintPaymentConfirmationDescription"), object : BiometryListener {
                            override fun onAuthenticated() {
                                // The PIN the fingerprint unlocks signs the data. Without one, or
                                // when signing fails, it is treated like a scan error, which falls
                                // back to PIN entry.
                                lifecycleScope.launch {
                                    // Reads the PIN stored for fingerprint use, which can be null,
                                    // for example when none was saved.
                                    val pin = VascoFingerprintManager.decryptAndGet(requireContext())
                                    val result = pin?.let { VascoDigipass.generateSignature(signingData.type, requireContext(), it, *signingData.fields.toTypedArray()) }
                                    if (result is ApiResult.Success) submitPaymentOrder(result.data) else onFailure()
                                }
                            }

                            override fun onFailure() {
                                // The alert passes itself to BiometryScanErrorAction so that the
                                // action can dismiss it once the PIN sheet is shown.
                                AlertBottomSheet().apply {
                                    setFirstButton(languageApi.getText("General", "ok"), BiometryScanErrorAction(this@PaymentOrderConfirmationFragment, signingData, this))
                                }.show(childFragmentManager, "")
                            }

                            override fun onDismiss() {}

                            override fun onStart() {}
                        })
                    }
                }
            }
        }
    }

}
