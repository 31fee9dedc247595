/*
 * Shows a bottom sheet asking the user to confirm activation of one card, and then obtains a
 * one-time code before sending the activation request. Depending on the provider's auth method,
 * the confirm button opens either a PIN sheet or a biometric prompt. Both paths turn the PIN, or a
 * decrypted stored value, into a Digipass OTP and pass it to the shared ActivateCardViewModel.
 * This sheet observes the activation result to show progress and a closing dialog. It also
 * observes LogoutViewModel so that the PIN error code -4030 ends in navigation to the logout
 * destination.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.activateCard

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.biometry.BiometryListener
import app.binding.CustomizableBottomSheetBinding
import app.dialog.AlertBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.seldedex.vasco.VascoDigipass
import data.result.ApiResult
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.di.vm.OTPViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.BiometryManager
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.VascoFingerprintManager
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideView
import app.core2.OperationResult
import appstatus.AppStatus
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.showView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.logout.LogoutState
import eu.fendavia.ibanking.mobile.otp.corporate.ui.logout.LogoutViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import dialogs.showDialog
import dialogs.showInfoDialog
import kotlinx.coroutines.launch
import session.SessionHolder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import auth.AuthMethodProvider

/**
 * Expects "cardId" and "protectedCardId" String arguments; protectedCardId is used only in the
 * displayed subtitle, while cardId goes to the activation request.
 */
class ActivateCardBottomSheet : BottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so the activation state and OTPViewModel status updates are shared
     * with the screen that opened this sheet.
     */
    private val activateCardViewModel: ActivateCardViewModel by sharedViewModel()
    private val logoutViewModel: LogoutViewModel by viewModel()
    private val otpViewModel: OTPViewModel by sharedViewModel()
    private val authMethodProvider: AuthMethodProvider by inject()

    /**
     * Assigned in onCreateView, which the framework calls before onViewCreated and initUI read it.
     */
    private lateinit var binding: CustomizableBottomSheetBinding

    private lateinit var cardId: String
    private lateinit var protectedCardId: String

    /**
     * Builds a non-cancelable PIN sheet whose callbacks drive OTP generation; inside apply,
     * unqualified calls such as clearPin and dismiss resolve against the PIN sheet first.
     */
    private fun showPinInputBottomSheetDialog() {
        val title = IPSDataMapper.translations.getString("StandardPayment.Confirmation.Pin", "title")
        val description = IPSDataMapper.translations.getString("CardBlock", "unblockCardConformationPIN")
        val pinInputBottomSheet = PinInputBottomSheet().apply {
            arguments = bundleOf("title" to title, "message" to description).apply {
                putBoolean("cancelable", false)
            }
            pinEnteredCallback = { pin ->
                lifecycleScope.launch {
                    // Application index 1 and "AUTH_1" are passed unchanged on both the PIN and
                    // fingerprint paths.
                    when (val result = VascoDigipass.generateOTP(applicationIndex = 1, context = requireContext(), pin = pin)) {
                        is ApiResult.Success -> {
                            // The entered PIN is cleared whether OTP generation succeeds or fails.
                            clearPin()
                            dismiss()
                            // Only the generated OTP and the session ticket, which may be null,
                            // are sent; the activation result arrives later through liveData.
                            activateCardViewModel.activateCard(
                                cardId = cardId,
                                applicationType = "AUTH_1",
                                responseCode = result.data,
                                ticket = SessionHolder.loginResponse?.ticket
                            )
                        }
                        is ApiResult.Error -> {
                            clearPin()
                            showDialog(
                                title = IPSDataMapper.translations.getString("StandardPayment.Confirmation.Pin", "pinErrorTitle"),
                                message = VascoSdkUtil.getErrorMessage(result),
                                positiveButtonText = IPSDataMapper.translations.getString("General", "ok")
                            ) {
                                // Logout is triggered only after the user acknowledges the error
                                // dialog, and only for this return code; other errors just leave
                                // the PIN sheet open for another try.
                                if (result.returnCode == -4030) {
                                    logoutViewModel.logout()
                                }
                            }
                        }
                    }
                }
            }
            // Both cancel and dismiss bring back this sheet's content, which was hidden when the
            // PIN sheet was opened.
            onCancelAction = {
                dismissAllowingStateLoss()
                binding.containerLayout.showView()
            }
            onDismissAction = {
                dismissAllowingStateLoss()
                binding.containerLayout.showView()
            }
        }

        pinInputBottomSheet.show(parentFragmentManager, "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the argument is absent or not a String, so callers must always supply
        // both keys.
        protectedCardId = arguments?.get("protectedCardId") as String
        cardId = arguments?.get("cardId") as String

        // Loading shows the spinner; both Success and Error hide it and show a dialog whose
        // callback closes this sheet and reports CARD_ACTIVATED to OTPViewModel.
        activateCardViewModel.liveData.observe(viewLifecycleOwner) { activateCardEvent ->
            when (activateCardEvent) {
                is OperationResult.Loading -> {
                    binding.progressView.show()
                }
                is OperationResult.Success -> {
                    binding.progressView.hide()
                    showDialog {
                        dismissAllowingStateLoss()
                        otpViewModel.updateAppStatus(AppStatus.Change.CARD_ACTIVATED)
                    }
                }
                is OperationResult.Error -> {
                    binding.progressView.hide()
                    // Falls back to the translated generic message when the error carries no
                    // message.
                    showDialog(
                        message = activateCardEvent.error.message
                            ?: IPSDataMapper.translations.getString("General", "unexpectedError"),
                        callback = {
                            dismissAllowingStateLoss()
                            otpViewModel.updateAppStatus(AppStatus.Change.CARD_ACTIVATED)
                        }
                    )
                }
            }
        }
        // Only a successful logout is acted on: this sheet closes and then navigates with the
        // pop-up options carried by the state.
        logoutViewModel.liveData.observe(viewLifecycleOwner) { logoutState ->
            when (logoutState) {
                is LogoutState.Success -> {
                    dismissAllowingStateLoss()
                    findNavController().navigate(
                        logoutState.resId,
                        null,
                        logoutState.navOptionsWithPopUp
                    )
                }
                else -> {}
            }
        }
        lifecycleScope.launch {
            initUI(binding)
        }
    }

    /**
     * Fills the shared customizable layout for a yes/no confirmation and hides its text input,
     * which this flow does not use.
     */
    private fun initUI(binding: CustomizableBottomSheetBinding) {
        val description = IPSDataMapper.translations.getString("CardBlock", "unblockCardSubtitle")
        binding.title.gravity = Gravity.CENTER
        binding.description.gravity = Gravity.CENTER
        binding.title.text = IPSDataMapper.translations.getString("CardBlock", "unblockCardTitle")
        // The translated subtitle is a format template, for example "Activate card %s?" with "****
        // 1234" gives "Activate card **** 1234?"; a template without a placeholder ignores the id.
        binding.description.text = String.format(description, protectedCardId)
        binding.editText.hideView()
        binding.btnConfirm.text = IPSDataMapper.translations.getString("General", "yes")
        binding.btnCancel.text = IPSDataMapper.translations.getString("General", "no")

        // getAuthMethod runs inside a coroutine, and any value other than "PIN" or "FINGERPRINT"
        // makes the button do nothing.
        binding.btnConfirm.setOnClickListener {
            lifecycleScope.launch {
                if (authMethodProvider.getAuthMethod() == "PIN") {
                    // The content is hidden so that only the PIN sheet is visible; the PIN sheet's
                    // cancel and dismiss callbacks show it again.
                    binding.containerLayout.hideView()
                    showPinInputBottomSheetDialog()
                } else if (authMethodProvider.getAuthMethod() == "FINGERPRINT") {
                    binding.containerLayout.hideView()
                    BiometryManager.authenticate(
                        context = requireActivity(),
                        title = IPSDataMapper.translations.getString("Payments", "fingerprintPaymentConfirmationTitle"),
                        description = IPSDataMapper.translations.getString("CardBlock", "unblockCardConformationFingerprint"),
                        callback = object : BiometryListener {
                            // The content hidden just before the prompt is shown again once
                            // biometric authentication starts.
                            override fun onStart() {
                                binding.containerLayout.showView()
                            }

                            override fun onDismiss() {}

                            override fun onAuthenticated() {
                                lifecycleScope.launch {
                                    // The decrypted value stands in for the PIN; if it is null the
                                    // coroutine ends quietly and no activation request is made.
                                    val session = VascoFingerprintManager.decryptAndGet(requireContext()) ?: return@launch
                                    when (val result = VascoDigipass.generateOTP(applicationIndex = 1, context = requireContext(), pin = session)) {
                                        is ApiResult.Success -> {
                                            activateCardViewModel.activateCard(cardId, "AUTH_1", result.data, SessionHolder.loginResponse?.ticket)
                                        }
                                        is ApiResult.Error -> {
                                            // Unlike the PIN path, an OTP error here only shows an
                                            // info dialog and never triggers logout.
                                            showInfoDialog(
                                                title = IPSDataMapper.translations.getString("StandardPayment.Confirmation.Pin", "pinErrorTitle"),
                                                message = VascoSdkUtil.getErrorMessage(result),
                                                buttonText = IPSDataMapper.translations.getString("General", "ok")
                                            )
                                        }
                                    }
                                }
                            }

                            // On biometric failure, offers a fallback to the PIN flow or cancel;
                            // inside apply, dismissAllowingStateLoss resolves against the alert
                            // sheet first, so it closes the alert.
                            override fun onFailure() {
                                AlertBottomSheet.Factory.create(
                                    title = IPSDataMapper.translations.getString("Payments", "fingerprintAlternativeAuthDialogTitle"),
                                    message = IPSDataMapper.translations.getString("Payments", "fingerprintAlternativeAuthDialogMessage"),
                                    true
                                ).apply {
                                    setSecondButton(IPSDataMapper.translations.getString("Payments", "fingerprintAlternativeAuthDialogConfirm")) {
                                        // The PIN sheet is opened before the alert closes, and the
                                        // content is shown again underneath it.
                                        showPinInputBottomSheetDialog()
                                        dismissAllowingStateLoss()
                                        binding.containerLayout.showView()
                                    }
                                    setFirstButton(IPSDataMapper.translations.getString("General", "cancel")) {
                                        dismissAllowingStateLoss()
                                        binding.containerLayout.showView()
                                    }
                                    style = "StyleableMaterialButton.WhiteButtonStyle"
                                }.show(parentFragmentManager, "")
                            }
                        }
                    )
                }
            }
        }
        // Declining closes this sheet without any request or status update.
        binding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Applies the app's bottom sheet dialog style to this fragment.
     */
    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept so that initUI and the observers can reach its views later.
        binding = CustomizableBottomSheetBinding.inflate(inflater, container)
        return binding.rootView
    }
}
