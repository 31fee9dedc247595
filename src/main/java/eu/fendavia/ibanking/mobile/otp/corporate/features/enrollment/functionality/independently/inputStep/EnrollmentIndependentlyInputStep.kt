/*
 * Collects a username, token serial number and mobile number, then chains view-model requests
 * whose LiveData results trigger each next call. On continue, valid input asks for a creation
 * ticket. Its result logs in with that ticket, which then either checks the phone (when the
 * CytetoEnabled parameter is "1") or asks for an SMS session. A successful SMS session navigates
 * to the activation-code step. The fields ticket, securityUserId and smsSessionId carry state
 * between these callbacks, so each handler relies on earlier ones having run. When the same
 * parameter is "1", view creation also sends an SDK coverage request, guarded by a rate limiter
 * and an in-flight flag.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.dialog.AlertBottomSheet
import com.cyteto.mobile.sdk.android.IPConfiguration
import com.cyteto.mobile.sdk.android.IPEnvironment
import com.cyteto.mobile.sdk.android.InternalService
import com.cyteto.mobile.sdk.android.request.API_TYPE
import com.cyteto.mobile.sdk.android.request.AuthRequest
import com.cyteto.mobile.sdk.android.utils.IPLogs
import com.cyteto.mobile.sdk.android.CoverageListener
import com.cyteto.mobile.sdk.android.CoverageResponseHandler
import app.cyteto.SdkState
import app.binding.EnrollmentBindings
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.CheckPhoneNumberAndGetSessionNumberSOGViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.CoverageTraceSOGViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.GenerateSessionIDAndSmsCodeByContentForPrincipalIDViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.GetTicketForCreatingViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.LoginTicketOnlineViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.SetAuthCytetoTraceSOGViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.SetCytetoUserDataSOGViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.SetAuthCytetoTraceSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.CheckPhoneAndGetSessionNumberSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.GenerateSessionIDAndSmsCodeByContentForPrincipalID
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.GetTicketForCreating
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.LoginTicketOnline
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.LoginTicketOnlineResponse
import app.core2.OperationResult
import androidx.navigation.fragment.findNavController
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import app.enrollment.input.PhoneNumberInputFilter
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.DimensionUtils
import app.validation.CharacterLengthValidator
import app.validation.MobileNumberValidator
import app.validation.NotEmptyValidator
import app.enrollment.viewmodel.EnrollmentViewModel

class EnrollmentIndependentlyInputStep : BaseFragment<Any>() {

    /**
     * Assigned in onCreateView; the phoneNumber and tokenSerialNumber getters and every result
     * handler read it, so none of them may run before the view exists.
     */
    private lateinit var binding: EnrollmentBindings

    override fun getScreenName() = "Enrollment.Independently"

    private val checkPhoneViewModel: CheckPhoneNumberAndGetSessionNumberSOGViewModel by viewModel()
    /**
     * Filled in onViewCreated in the order username, token serial number, phone number; onContinue
     * validates exactly these entries.
     */
    private val inputFields: MutableList<OutlineRoundedStyleableEditText> = mutableListOf()
    val systemParams: SystemParams by inject()
    private val setAuthTraceViewModel: SetAuthCytetoTraceSOGViewModel by viewModel()
    private val setUserDataViewModel: SetCytetoUserDataSOGViewModel by viewModel()
    private val coverageTraceViewModel: CoverageTraceSOGViewModel by viewModel()

    private val getTicketForCreatingViewModel: GetTicketForCreatingViewModel by viewModel()
    internal val loginTicketOnlineViewModel: LoginTicketOnlineViewModel by viewModel()
    private val generateSessionIdViewModel: GenerateSessionIDAndSmsCodeByContentForPrincipalIDViewModel by viewModel()
    val enrollmentViewModel : EnrollmentViewModel by viewModel()
    var initialized = true
    var savedUsername: String? = null
    var savedMobile: String? = null
    var savedToken: String? = null
    var savedPhone: String? = null
    var savedCode: String? = null
    /**
     * Set from the login-ticket response, then read both when the SMS session is requested after
     * user data is stored and in the navigation arguments.
     */
    var ticket: String? = null
    /**
     * Assigned only in the branch where CytetoEnabled is "1"; the other branch sends the
     * response's id directly, and this field keeps whatever value it had, which the navigation
     * arguments then carry.
     */
    var securityUserId: String? = null
    /**
     * Copied from the SMS-session response just before navigating and passed on as the
     * smsSessionID argument.
     */
    var smsSessionId: String? = null

    /**
     * Both getters read the widgets' current text, so they reflect edits made after a request was
     * already sent.
     */
    val phoneNumber
        get() = binding.phoneNumber.text
    val tokenSerialNumber
        get() = binding.tokenSerialNumberField.text

    /**
     * Inflates the layout without attaching it to the container and keeps the binding for the
     * later steps.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root =
            inflater.inflate(R.layout.enrollment_independently_input_step, container, false)
        binding = EnrollmentBindings.bind(root)
        return root
    }

    /**
     * Observers are tied to viewLifecycleOwner and registered before any request can be fired, so
     * results reach the handlers below only while the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getTicketForCreatingViewModel.liveData.observe(viewLifecycleOwner) { onTicketForCreating(it) }
        loginTicketOnlineViewModel.liveData.observe(viewLifecycleOwner) { onLoginTicketOnline(it) }
        generateSessionIdViewModel.liveData.observe(viewLifecycleOwner) { onSmsSession(it) }
        setUserDataViewModel.liveData.observe(viewLifecycleOwner) { onCytetoUserData(it) }
        coverageTraceViewModel.liveData.observe(viewLifecycleOwner) { onCoverageTrace(it) }

        binding.back.setOnClickListener { DimensionUtils.navigateBack(-1, this, false) }

        // The username is free text cut to 8 characters, must not be empty, and is prefilled from
        // the shared selections when an earlier continue stored a value.
        binding.username.apply {
            setHint(this@EnrollmentIndependentlyInputStep.translate("username"))
            setInputType(InputType.TYPE_CLASS_TEXT)
            setValidators(listOf(NotEmptyValidator(text)))
            setFilters(arrayOf(InputFilter.LengthFilter(8)))
            clearError()
            (enrollmentViewModel.selections["username"] as String?)?.let { text = it }
            setEndIcon("ic_info_tooltip.png", OutlineRoundedStyleableEditText.EndIconSize.NORMAL)
            setEndIconMargin(0, 0, 10, 0)
            setEndIconClickHandler {
                InitUsernameDescAction(this@EnrollmentIndependentlyInputStep).invoke()
            }
        }

        binding.tokenSerialNumberField.apply {
            setHint(this@EnrollmentIndependentlyInputStep.translate("tokenSerialNumber"))
            setInputType(InputType.TYPE_CLASS_TEXT)
            // The digits key listener limits typing to the ten digits and "/", and the 7-character
            // filter caps the length.
            editText.keyListener = DigitsKeyListener.getInstance("0123456789/")
            setValidators(listOf(NotEmptyValidator(text)))
            setFilters(arrayOf(InputFilter.LengthFilter(7)))
            (enrollmentViewModel.selections["tokenSerialNumber"] as String?)?.let { text = it }
            setEndIcon("ic_info_tooltip.png", OutlineRoundedStyleableEditText.EndIconSize.NORMAL)
            setEndIconMargin(0, 0, 10, 0)
            setEndIconClickHandler {
                InitTokenSerialNumberDescAction(this@EnrollmentIndependentlyInputStep).invoke()
            }
        }

        // The three phone validators run in list order. The secondary hint shows the local format,
        // which onContinue rewrites before sending.
        binding.phoneNumber.apply {
            setHint(this@EnrollmentIndependentlyInputStep.translate("phoneNumberHint"))
            setStartTextMargin(0, 15, 5, 0)
            setInputType(InputType.TYPE_CLASS_PHONE)
            setValidators(
                listOf<Validator>(
                    NotEmptyValidator(text),
                    CharacterLengthValidator(text, 9),
                    MobileNumberValidator(text)
                )
            )
            setSecondaryHint("06XXXXXXXX", false)
            editText.setHintTextColor(Color.parseColor("#878584"))
            val phoneNumberInputFilter = PhoneNumberInputFilter()
            // Filters run in array order, so the 20-character cut is applied before
            // PhoneNumberInputFilter sees the text.
            setFilters(arrayOf(InputFilter.LengthFilter(20), phoneNumberInputFilter))
            (enrollmentViewModel.selections["mobileNo"] as String?)?.let { editText.setText(it) }
            // Clears the error on every focus change, so the error state from a failed continue
            // does not stay while the user edits.
            setTextOnFocusChangeCallback {
                clearError()
            }
            setEndIcon("ic_info_tooltip.png", OutlineRoundedStyleableEditText.EndIconSize.NORMAL)
            setEndIconMargin(0, 0, 10, 0)
            setEndIconClickHandler {
                InitMobileNoPhoneHintAction(this@EnrollmentIndependentlyInputStep).invoke()
            }
        }

        binding.continueButton.setOnClickListener { onContinue() }
        inputFields.add(binding.username)
        inputFields.add(binding.tokenSerialNumberField)
        inputFields.add(binding.phoneNumber)

        // launch returns without waiting for initCyteTo, so the coverage block below runs in
        // the same onViewCreated call.
        lifecycleScope.launch {
            initCyteTo()
        }

        // Any value other than "1", including a missing one, skips the whole coverage block.
        if (systemParams.getParameterValue("CytetoEnabled") == "1") {
            showLoading()
            val coverageCallback = object : CoverageListener {
                // The raw coverage response string becomes the first argument of updateAuthTrace,
                // the clientId slot, and the other three stay null.
                override fun onSuccess(response: String) {
                    updateAuthTrace(response)
                }

                override fun onError(message: String) {
                    showAlertBottomSheetError(message)
                }
            }
            val activity = requireActivity()
            // The rate limiter keyed "coverage" is checked first, then the shared in-flight flag;
            // if either one stops the request, the block only writes a log line.
            if (!SdkState.rateLimiter.tryAcquire("coverage")) {
                val logs = IPLogs.getInstance()
                logs.b("CoverageRequest : limit request. ignored" + logs.a)
            } else if (SdkState.coverageInFlight) {
                val logs = IPLogs.getInstance()
                logs.b("CoverageRequest : already requesting. ignored" + logs.a)
            } else {
                // The flag is set before the request is built, so a later onViewCreated while it
                // is still set is turned away by the guard above.
                SdkState.coverageInFlight = true
                val service = InternalService<Any>(activity)
                service.h = CoverageResponseHandler(activity, coverageCallback)
                // Without a custom endpoint the coverage URL follows the configured environment
                if (!IPConfiguration.instance.customUrls) {
                    // Uri.parse does not return null, so when customUrls is false coverageUri is
                    // set here. The 1007 branch below is reached only with customUrls true and no
                    // URI configured.
                    IPConfiguration.instance.coverageUri = Uri.parse(
                        if (IPConfiguration.instance.environment == IPEnvironment.SANDBOX)
                            "https://stage.cyteto.com/auth/realms/cyteto/coverage"
                        else
                            "https://api.cyteto.com/auth/realms/cyteto/coverage"
                    )
                }
                // The client id is checked before the URI; an empty id goes to the error call with
                // code 1003 and no request is built.
                if (IPConfiguration.instance.clientId.length == 0) {
                    service.b(
                        NullPointerException("The client_id parameter is empty. Please review your initialization function to ensure that the client_id is properly set."),
                        1003
                    )
                } else if (IPConfiguration.instance.coverageUri != null) {
                    val coverageUri = IPConfiguration.instance.coverageUri
                    var redirectUri: Uri? = null
                    // The redirect URI stays null unless a callback URI is configured.
                    if (IPConfiguration.instance.callbackUri != null) {
                        redirectUri = IPConfiguration.instance.callbackUri!!
                    }
                    val clientId = IPConfiguration.instance.clientId
                    // The request asks for the "code" response type with scope "openid
                    // ip:phone_verify". Both timeout arguments are 10000L, and the slots after the
                    // URI and after "code" are passed as null.
                    val request = AuthRequest(
                        API_TYPE.COVERAGE,
                        coverageUri,
                        null,
                        null,
                        10000L,
                        10000L,
                        clientId,
                        redirectUri,
                        "code",
                        null,
                        "openid ip:phone_verify"
                    )
                    service.d(request)
                } else {
                    service.b(
                        NullPointerException("The Coverage endpoint is null. Please review your initialization function."),
                        1007
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // On every resume, hands DialogHelper this fragment, its view lifecycle and a callback
        // that closes the screen.
        DialogHelper.handleResumeForDialogAction(this, viewLifecycleOwner) {
            DimensionUtils.closeScreen(this)
        }
    }

    /**
     * Packs the four optional values into a SetAuthCytetoTraceSOG request with its fifth field
     * null and sends it through setAuthTraceViewModel. Any argument left out stays null.
     */
    fun updateAuthTrace(
        clientId: String? = null,
        clientType: String? = null,
        xBillingInfo: String? = null,
        xOperator: String? = null
    ) {
        val setAuthCytetoTraceSOG = SetAuthCytetoTraceSOG(
            clientId,
            clientType,
            xBillingInfo,
            xOperator,
            null
        )
        setAuthTraceViewModel.setAuthCytetoTraceSOG(setAuthCytetoTraceSOG)
    }

    /**
     * The sheet's Bundle holds the translated general error title and the given message and marks
     * the sheet cancelable; its one third button only dismisses it.
     */
    fun showAlertBottomSheetError(message: String) {
        val title = languageApi.getTranslation("General", "error")
        val sheet = AlertBottomSheet()
        sheet.arguments = Bundle().apply {
            putString("title", title)
            putString("message", message)
            putBoolean("cancelable", true)
        }
        sheet.setThirdButton(languageApi.getTranslation("General", "ok")) {
            sheet.dismiss()
        }
        sheet.imageUrl = "img_odbijen.png"
        // Shown on the child fragment manager with an empty tag, so the sheet belongs to this
        // fragment.
        sheet.show(childFragmentManager, "")
    }

    private fun onContinue() {
        // forEach runs validate on every field before all is checked; all stops at the first
        // invalid field, so validating inside it would leave later fields showing no error.
        inputFields.forEach { it.validate() }
        if (inputFields.all { it.isValid() }) {
            // A leading "06" becomes "3816" after "+" is stripped: "0641234567" becomes "381641234567".
            var mobile = binding.phoneNumber.text.replace("+", "")
            // Only numbers that start with "06" are rewritten. A number typed as "+381641234567"
            // just loses the plus and becomes "381641234567".
            if (mobile.startsWith("06")) {
                mobile = mobile.replaceFirst("06", "3816")
            }
            // Sends serial number, username and normalized mobile in that order; the result
            // arrives in onTicketForCreating.
            getTicketForCreatingViewModel.getTicketForCreating(
                GetTicketForCreating(binding.tokenSerialNumberField.text, binding.username.text, mobile)
            )
            // The ticket request uses the normalized number; the selections keep it as typed.
            enrollmentViewModel.selections["username"] = binding.username.text
            enrollmentViewModel.selections["tokenSerialNumber"] = binding.tokenSerialNumberField.text
            enrollmentViewModel.selections["mobileNo"] = binding.phoneNumber.text
        }
    }

    /**
     * On success, loading stays shown and the ticket logs in with "UsernamePassword"; a null
     * ticket makes no further call. On error, loading is hidden and a sheet appears only if the
     * message is non-null.
     */
    private fun onTicketForCreating(result: OperationResult<String?>) {
        when (result) {
            is OperationResult.Success -> result.value?.let {
                loginTicketOnlineViewModel.loginTicketOnline(LoginTicketOnline(it, "UsernamePassword"))
            }
            is OperationResult.Error -> {
                hideLoading()
                result.error.message?.let { showAlertBottomSheetError(it) }
            }
            is OperationResult.Loading -> showLoading()
        }
    }

    /**
     * Stores the ticket, then picks the next request. Both branches send the phone number as
     * typed, not the normalized form used for the ticket. Loading states are ignored here because
     * loading is already on from the ticket step.
     */
    private fun onLoginTicketOnline(result: OperationResult<LoginTicketOnlineResponse?>) {
        when (result) {
            is OperationResult.Success -> result.value?.let { response ->
                ticket = response.ticket
                // The phone check runs first only when "CytetoEnabled" is exactly "1".
                if (systemParams.getParameterValue("CytetoEnabled") == "1") {
                    securityUserId = response.securityUserID
                    // Sends the security user id, the typed phone number and the serial number.
                    checkPhoneViewModel.checkPhoneNumberAndGetSessionSOG(
                        CheckPhoneAndGetSessionNumberSOG(response.securityUserID, binding.phoneNumber.text, binding.tokenSerialNumberField.text)
                    )
                } else {
                    // Without the phone check, the SMS session is requested at once with the
                    // response's own security user id and ticket.
                    generateSessionIdViewModel.generateSessionIDAndSmsCodeByContentForPrincipalID(
                        GenerateSessionIDAndSmsCodeByContentForPrincipalID(response.securityUserID, response.ticket, binding.phoneNumber.text)
                    )
                }
            }
            is OperationResult.Error -> {
                hideLoading()
                result.error.message?.let { showAlertBottomSheetError(it) }
            }
            is OperationResult.Loading -> {}
        }
    }

    /**
     * Loading is hidden on success even when the response is null; in that case the screen stays
     * put and does not navigate.
     */
    private fun onSmsSession(result: OperationResult<GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse?>) {
        when (result) {
            is OperationResult.Success -> {
                hideLoading()
                result.value?.let { response ->
                    smsSessionId = response.smsSessionID
                    // The arguments gather ids from the whole chain: ticket and securityUserId
                    // from the login step, smsSessionID from this response, plus the typed phone
                    // number and serial number.
                    val args = Bundle().apply {
                        putString("ticket", ticket)
                        putString("smsSessionID", smsSessionId)
                        putString("securityUserId", securityUserId)
                        putString("mobileNumber", binding.phoneNumber.text)
                        putString("tokenNumber", binding.tokenSerialNumberField.text)
                        // The title the PIN step and the success screen show, handed on by the code step.
                        putString("title", translate("Enrollment", "landingTitleIndependently"))
                    }
                    findNavController().navigate(R.id.action_enrollmentIndependentlyInputStep_to_enrollmentIndependentlyActivationCodeStep, args)
                }
            }
            is OperationResult.Error -> {
                hideLoading()
                result.error.message?.let { showAlertBottomSheetError(it) }
            }
            is OperationResult.Loading -> {}
        }
    }

    /**
     * After user data is stored, the SMS session is requested with the securityUserId and ticket
     * saved by onLoginTicketOnline, so that handler must have succeeded first. On error, the
     * dialog's OK callback runs OnSetCytetoUserDataErrorAction.
     */
    private fun onCytetoUserData(result: OperationResult<*>) {
        when (result) {
            is OperationResult.Success -> generateSessionIdViewModel.generateSessionIDAndSmsCodeByContentForPrincipalID(
                GenerateSessionIDAndSmsCodeByContentForPrincipalID(securityUserId, ticket, binding.phoneNumber.text)
            )
            is OperationResult.Error -> {
                hideLoading()
                result.error.message?.let {
                    DialogHelper.showDialog(this, translate("General", "error"), it, translate("General", "ok"), callback = {
                        OnSetCytetoUserDataErrorAction(this).invoke()
                    })
                }
            }
            is OperationResult.Loading -> showLoading()
        }
    }

    /**
     * Coverage-trace results only manage loading and errors. Success hides loading and starts
     * nothing else; the error dialog's callback runs OnCoverageTraceErrorAction.
     */
    private fun onCoverageTrace(result: OperationResult<*>) {
        when (result) {
            is OperationResult.Success -> hideLoading()
            is OperationResult.Error -> {
                hideLoading()
                result.error.message?.let {
                    DialogHelper.showDialog(this, translate("General", "error"), it, translate("General", "ok"), callback = {
                        OnCoverageTraceErrorAction(this).invoke()
                    })
                }
            }
            is OperationResult.Loading -> showLoading()
        }
    }

    companion object {
        const val DEFAULT_STEP = 0
    }

}
