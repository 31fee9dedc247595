/*
 * Runs the enrollment screen where the user types the activation code received by SMS. Continue
 * sends that code, with the SMS session and user id from the navigation arguments, to request a
 * security ticket. The security-ticket and login-ticket results go to observers built with this
 * fragment, and invokeActivateLicence builds a device fingerprint and sends the activate-licence
 * request. A successful activation with syroNiaData set moves on to the PIN step. The resend
 * button asks for a new SMS and stores the returned session id, and the typed code is kept in the
 * enrollment view model's selections and restored when the view is created again.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.activationCodeStep

import app.enrollment.ui.ClearErrorTextWatcher
import app.enrollment.ui.EnrollmentIndependentlyActivationCodeStepArgs
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.seldedex.vasco.VascoDeviceBinding
import com.seldedex.vasco.VascoSDK
import app.enrollment.viewmodel.EnrollmentViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.ActivateLicenceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.GenerateSessionIDAndSmsCodeByContentForPrincipalIDViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.GetSecurityTicketViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.LoginTicketViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.landing.EnrollmentLanding
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.ActivateLicence
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import kotlinx.coroutines.launch
import app.binding.ScreenBinding
import navigation.navigateTo
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core2.LanguagePreferences
import data.result.ApiResult
import app.core2.OperationResult
import app.enrollment.ui.EnrollmentIndependentlyActivationCodeStepToPinStepDirections
import androidx.navigation.fragment.findNavController
import dialogs.DialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.GenerateSessionIDAndSmsCodeByContentForPrincipalID
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.GetSecurityTicket
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.ActivateLicenceResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse

class EnrollmentIndependentlyActivationCodeStep : BaseFragment<Any>() {
    /**
     * Each view model declared with viewModel() is scoped to this fragment by Koin, so its state
     * survives a view re-creation but not the fragment itself.
     */
    val getSecurityTicketViewModel: GetSecurityTicketViewModel by viewModel()
    val loginTicketViewModel: LoginTicketViewModel by viewModel()
    val activateLicenceViewModel: ActivateLicenceViewModel by viewModel()
    val enrollmentStateViewModel: EnrollmentViewModel by viewModel()
    val generateSessionIdViewModel: GenerateSessionIDAndSmsCodeByContentForPrincipalIDViewModel by viewModel()
    /**
     * Taken from the activity scope, so navigation requests reach the same instance that other
     * screens in that activity use.
     */
    val navigationViewModel: NavigationViewModel by sharedViewModel()
    private val args: EnrollmentIndependentlyActivationCodeStepArgs by navArgs()
    /**
     * Set in onCreateView, and every other method reads it, so none of them may run before the
     * view is inflated.
     */
    lateinit var binding: ScreenBinding
    /**
     * Holds the SMS session id returned by a successful resend, not the typed code, and stays null
     * until then.
     */
    internal var activationCode: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScreenBinding.inflateActivationCodeStep(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // are added afresh each time it is recreated, without piling up.
        getSecurityTicketViewModel.liveData.observe(viewLifecycleOwner, ActivationCodeStepObserver(this, 1))
        loginTicketViewModel.liveData.observe(viewLifecycleOwner, ActivationCodeStepObserver(this, 0))
        activateLicenceViewModel.liveData.observe(viewLifecycleOwner) { onActivateLicence(it) }
        generateSessionIdViewModel.liveData.observe(viewLifecycleOwner) { onResend(it) }
        // The primary button does not go back directly; it opens the same cancel-enrollment
        // confirmation as onBackPressed.
        binding.primaryButton.setOnClickListener { onBackPressed() }
        // The step layout must be an OutlineRoundedStyleableEditText or the cast throws; the same
        // cast is repeated wherever the code is read.
        val editText = (binding.stepLayout as OutlineRoundedStyleableEditText)
        editText.setHint(localize("activationCodeHint"))
        editText.setInputType(InputType.TYPE_CLASS_NUMBER)
        editText.editText.addTextChangedListener(
            ClearErrorTextWatcher(
                editText
            )
        )
        // Restores the code saved by onContinue, so returning to this view shows what was typed
        // before; nothing is set when no code was saved.
        val selectedActivationCode: String? =
            enrollmentStateViewModel.selections["activationCode"] as String?
        if (selectedActivationCode != null) {
            editText.setText(selectedActivationCode)
        }
        binding.footerView.setOnClickListener { onContinue() }
        binding.secondaryButton.setOnClickListener { onResendClicked() }
    }

    override fun onResume() {
        super.onResume()
        // Hands onBackPressed to the dialog helper as the action for this resume.
        DialogHelper.handleResumeForDialogAction(this, viewLifecycleOwner) {
            onBackPressed()
        }

    }

    override fun getScreenName(): String {
        return "Enrollment.Independently"
    }

    /**
     * @return the activation code currently entered in the edit text.
     */
    fun getActivationCode(): String? {
        // Null when the field has no text; otherwise the text is returned unchanged, so an empty
        // field gives an empty string, not null.
        val activationCode = (binding.stepLayout as OutlineRoundedStyleableEditText).text
        return activationCode.takeIf { activationCode != null }
    }

    fun getNavArgs(): EnrollmentIndependentlyActivationCodeStepArgs =
        args

    /**
     * Shows the cancel-enrollment dialog; confirming it navigates to the login graph.
     */
    fun onBackPressed() {
        // Navigation to the login graph happens only inside the confirm callback passed here.
        EnrollmentLanding.showCancelEnrollmentBottomAlertDialog(
            childFragmentManager,
            languageApi, {
                navigateTo(R.id.login_nav_graph, navigationViewModel)
            }
        )
    }

    /**
     * Creates the device fingerprint and, on success, sends the activate-licence request.
     * Does nothing while the fragment has no context.
     *
     * @param ticket the security ticket, sent as empty text when missing
     * @param principalId the principal id, sent as 0 when missing
     */
    fun invokeActivateLicence(ticket: String?, principalId: Long?) {
        // Runs in the fragment's lifecycle scope, so the work is cancelled if the fragment is
        // destroyed; context is checked inside the coroutine because the fragment may be detached
        // by the time it runs.
        lifecycleScope.launch {
            val currentContext = context ?: return@launch
            // Only a Success result leads to the request; any other fingerprint result ends the
            // coroutine with no request and no message.
            when (
                val fingerprintWithAndroidId =
                    VascoDeviceBinding.createFingerprintWithAndroidId(
                        currentContext,
                        VascoSDK.config.secondaryKey
                    )
            ) {
                is ApiResult.Success -> {
                    // Missing values are replaced rather than rejected: with a null ticket,
                    // principalId and tokenNumber, the request carries "", 0 and "".
                    activateLicenceViewModel.activateLicence (
                        ActivateLicence(
                            ticket = ticket ?: "",
                            deviceInfo = fingerprintWithAndroidId.data,
                            languageCode = deviceInfoProvider.getLanguage(),
                            principalId = principalId ?: 0,
                            serialNumber = getNavArgs().tokenNumber ?: ""
                        )
                    )
                }
                else -> {}
            }
        }
    }

    /** The typed code goes to the bank with the SMS session; the code is kept in the selections. */
    private fun onContinue() {
        (binding.stepLayout as OutlineRoundedStyleableEditText).validate()
        // Saved before the request, so the code survives a return to this view even if the ticket
        // call fails.
        enrollmentStateViewModel.selections["activationCode"] = getActivationCode()
        // Null code, smsSessionID or securityUserId are each sent as empty strings.
        getSecurityTicketViewModel.getSecurityTicket(
            GetSecurityTicket(
                "SMS",
                getActivationCode().orEmpty(),
                getNavArgs().smsSessionID.orEmpty(),
                getNavArgs().securityUserId.orEmpty()
            )
        )
    }

    /** Asks the bank to send the activation code again. */
    private fun onResendClicked() {
        // The navigation arguments are passed as they are, with no orEmpty, unlike in onContinue.
        generateSessionIdViewModel.generateSessionIDAndSmsCodeByContentForPrincipalID(
            GenerateSessionIDAndSmsCodeByContentForPrincipalID(
                getNavArgs().securityUserId,
                getNavArgs().ticket,
                getNavArgs().mobileNumber
            )
        )
    }

    private fun onResend(result: OperationResult<GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse?>) {
        when (result) {
            is OperationResult.Success -> {
                // Loading is hidden on success even when the value is null, in which case no
                // session id is stored and no sheet is shown.
                hideLoading()
                result.value?.let {
                    // Later steps use the session id from the resend.
                    activationCode = it.smsSessionID
                    DialogHelper.showSuccessSheet(
                        this,
                        translate("General", "bottomSheetSuccess"),
                        translate("Enrollment", "resendSuccess"),
                        translate("General", "ok")
                    )
                }
            }
            is OperationResult.Error -> {
                hideLoading()
                // An error without a message only hides loading, and nothing is shown.
                result.error.message?.let {
                    DialogHelper.showDialog(this, translate("General", "error"), it, translate("General", "ok"))
                }
            }
            is OperationResult.Loading -> {}
        }
    }

    /** With the token's activation data the PIN step follows; the bank's message is not shown. */
    private fun onActivateLicence(result: OperationResult<ActivateLicenceResponse?>) {
        // A Success with a null value does nothing, and Loading is ignored.
        when (result) {
            is OperationResult.Success -> result.value?.let { response ->
                if (response.syroNiaData) {
                    hideLoading()
                    // The PIN step receives this fragment's title argument (empty when absent),
                    // the typed code and the whole response.
                    findNavController().navigate(
                        EnrollmentIndependentlyActivationCodeStepToPinStepDirections(
                            arguments?.getString("title").orEmpty(),
                            getActivationCode().orEmpty(),
                            response
                        )
                    )
                } else {
                    DialogHelper.showDialog(this, translate("General", "error"), "", translate("General", "ok"))
                }
            }
            is OperationResult.Error -> {
                hideLoading()
                // The server message itself is never shown: any non-null message yields the fixed
                // invalidSmsError text, and a null message shows nothing.
                if (result.error.message != null) {
                    DialogHelper.showDialog(
                        this,
                        translate("General", "error"),
                        translate("Enrollment", "invalidSmsError"),
                        translate("General", "ok")
                    )
                }
            }
            is OperationResult.Loading -> {}
        }
    }

    /**
     * Injected lazily by Koin and first read in invokeActivateLicence, where it supplies the
     * language code.
     */
    val deviceInfoProvider: LanguagePreferences by inject()

    companion object {
        const val defaultStepIndex = 0
    }

}
