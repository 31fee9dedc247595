/*
 * Fragment that runs the PIN step of independent enrollment. The user enters a PIN twice, and the
 * licence is activated with that PIN and the activation data from the navigation arguments. A
 * successful activation starts a chain: fetch server time, sync the token clock, derive a code
 * from the PIN, build a device fingerprint and description, then call the bind service. Results
 * come back through two LiveData observers. handleServerTimeResult carries the chain forward, and
 * handleBindTokenResult ends it by saving the PIN and navigating on, or by showing an error.
 * Progress is shown on submit and hidden by whichever branch ends the chain; most failures after
 * activation also delete the Vasco secure storage.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.pinStep

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.seldedex.holos.data.common.LayoutType
import com.seldedex.vasco.VascoDeviceBinding
import com.seldedex.vasco.VascoDigipass
import com.seldedex.vasco.VascoSDK
import com.seldedex.vasco.VascoSecureStorage
import com.seldedex.vasco.VascoStandardLicence
import com.seldedex.vasco.data.remote.model.BindToken
import app.core2.OperationResult
import databinding.EnrollmentIndependentlyPinStepBinding
import dialogs.DialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.VascoFingerprintManager
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.BindTokenViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.vm.GetServerTimeViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.landing.EnrollmentLanding
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.layout.LayoutCache
import navigation.NavigationActions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import data.result.ApiResult
import app.screens.EnrollmentIndependentlyPinStepArgs

/**
 * Enrollment step in which the user enters and repeats the PIN used to activate
 * the soft token licence and bind the token.
 */
class EnrollmentIndependentlyPinStep : BaseFragment<Any>() {
    /**
     * Supplies the step indicator values and the title, plus the activateLicence result whose
     * fields feed both the licence activation and the bind request.
     */
    private val navArgs: EnrollmentIndependentlyPinStepArgs by navArgs()

    /* View binding for accessing UI elements. */
    lateinit var binding: EnrollmentIndependentlyPinStepBinding

    /* ViewModel for retrieving server time. */
    private val serverTimeViewModel: GetServerTimeViewModel by viewModel()

    /* View model for binding the token */
    private val bindTokenViewModel: BindTokenViewModel by viewModel()

  /**
   * Obtained through the activityViewModel alias, so it is shared with the host activity; here it
   * is only used to leave for the login graph when enrollment is cancelled.
   */
  private  val navigationViewModel: NavigationViewModel by sharedViewModel()

  /**
   * Read on the IO dispatcher in onViewCreated to fill the token value of the Vasco SDK config.
   */
  private val  configApi: LayoutCache by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and assigned only here, so the listeners and result handlers that
        // read it rely on the view having been created.
        binding = EnrollmentIndependentlyPinStepBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The received server time is synchronised with the token before binding it
        serverTimeViewModel.liveData.observe(viewLifecycleOwner, ::handleServerTimeResult)

        // Bind results end the chain that submitPin starts; like the server time observer,
        // delivery is tied to viewLifecycleOwner, so it stops once the view is destroyed.
        bindTokenViewModel.liveData.observe(viewLifecycleOwner) { result ->
            handleBindTokenResult(result)
        }

        // Set the token configuration value for the anonymous layout
        lifecycleScope.launch {
            // The launch does not block, so the view setup below continues without waiting for
            // this config assignment.
            withContext(Dispatchers.IO) {
                VascoSDK.config.token = configApi.findStaticVectorValue(LayoutType.ANONYMOUS.getValue())
            }
        }

        //set up listeners
        setClickListeners()

        // Set up UI
        binding.stepsView.apply {
            // Position and length of the step indicator come straight from the navigation
            // arguments.
            activeStep = navArgs.activeStep
            numberOfSteps = navArgs.numberOfSteps
        }
        binding.title.text = navArgs.title
    }

    override fun getScreenName(): String {
        return "Enrollment.Independently"
    }

    override fun onResume() {
        super.onResume()

        // Registered on every resume; the lambda routes back presses to the same cancel
        // confirmation as the on-screen back button.
        DialogHelper.showWithCallback(this, viewLifecycleOwner) {
            handleWithOnBackPressed()
        }

    }

    fun handleWithOnBackPressed() {
        // Confirming the cancel dialog navigates to the login graph, leaving the enrollment flow.
        EnrollmentLanding.showCancelEnrollmentBottomAlertDialog(
            childFragmentManager,
            languageApi
        ) {
            NavigationActions.navigateToGraph(R.id.login_nav_graph, navigationViewModel)
        }

    }

    private fun setClickListeners() {
        /* Setup Back button. */
        binding.back.setOnClickListener {
            handleWithOnBackPressed()
        }

        /* Move to the repeat field once the first PIN is entered. */
        binding.pinView.setOnPinEnteredListener {
           // Completing the first PIN moves focus to the repeat field, so the user can type both
           // without tapping.
           binding.pinViewRepeat.requestFocus()
        }

        // Completing the repeat PIN does nothing by itself; the flow only moves on through the
        // Continue button.
        binding.pinViewRepeat.setOnPinEnteredListener { }

        /* Setup Continue button: checks the PINs and activates the licence */

        binding.continueButton.setOnClickListener {
            submitPin()
        }
    }

    /**
     * Checks run in order: both fields valid, then equal, then licence activation. For example,
     * "1234" and "1243" both pass isValidPin but differ, so both fields are reset and the mismatch
     * alert is shown.
     */
    private fun submitPin() {
        if (binding.pinView.isValidPin() && binding.pinViewRepeat.isValidPin()) {
            if (binding.pinView.pin == binding.pinViewRepeat.pin) {
                lifecycleScope.launch {
                    // Progress shown here stays up through activation and, on success, through
                    // server time, sync, derivation and bind, until a later handler hides it.
                    showProgress()
                    // Every activation field is taken from navArgs with !!, so a missing field
                    // throws before activate runs.
                    when (val activeLicenceResult = VascoStandardLicence.activate(
                        requireContext(),
                        navArgs.activateLicence?.result?.tokenSerialNumber!!,
                        navArgs.activateLicence?.result?.fullActivationData!!,
                        navArgs.activateLicence?.result?.eventReactivationCounter!!,
                        navArgs.activateLicence?.result?.userId!!,
                        binding.pinView.pin,
                        navArgs.activateLicence?.result?.tokenPrefix!!
                    )) {
                        is ApiResult.Success -> {
                            // Progress is hidden once the server time result is handled
                            serverTimeViewModel.getServerTime()
                        }

                        is ApiResult.Error -> {
                            hideProgress()

                            // The message is looked up in the "Token" section using the numeric
                            // return code as the key, so returnCode -4028 looks up key "-4028"; an
                            // empty lookup falls back to the result's own message.
                            val errorMessage =
                                localize("Token", activeLicenceResult.returnCode.toString())
                            // Only this return code clears both PIN fields; for other errors the
                            // entered PINs stay in place.
                            if (activeLicenceResult.returnCode == -4028) {
                               //clear pins
                                binding.pinView.reset()
                                binding.pinViewRepeat.reset()
                            }
                            showErrorDialog(errorMessage.ifEmpty { activeLicenceResult.message })
                        }
                    }
                }
            } else {
                // PINs do not match
                binding.pinView.reset()
                binding.pinViewRepeat.reset()
                // Both fields were reset just above, so the user starts over after this alert.
                DialogHelper.showAlert(
                    this,
                    title = languageApi.getText("Enrollment", "pinInputErrorTitle"),
                    message = languageApi.getText("Enrollment", "pinDidNotMatch"),
                    positiveButtonText = languageApi.getText("General", "ok")

                )
            }
        } else {
            // Reached when either field fails isValidPin, whether or not the two PINs match.
            DialogHelper.showAlert(
                this,
                title = languageApi.getText("Enrollment", "pinInputErrorTitle"),
                message = languageApi.getText("Token.ChangePin", "pinLengthError"),
                positiveButtonText = languageApi.getText("General", "ok")

            )
        }
    }


    /**
     * Handles the server time result received from the API.
     * @param result The OperationResult containing the server time result.
     */
    private fun handleServerTimeResult(result: OperationResult<*>) {
        // Loading is ignored. Each failure branch hides progress, deletes the Vasco secure storage
        // and shows an error dialog, so no partly set-up token stays on the device.
        when (result) {
            is OperationResult.Success -> {
               // The success value is taken as a nullable String; null is handled by the parsing
               // step below.
               val serverTime = result.value as String?
                lifecycleScope.launch {
                    // The server time must be a numeric string. A null or non-numeric value ends
                    // this coroutine with an error, without syncing or binding.
                    val   dateLong = serverTime?.toLongOrNull() ?: run {
                        hideProgress()
                        VascoSecureStorage.deleteVascoStorage(requireContext())
                        showErrorDialog(null)
                        return@launch
                    }

                    //Syncing the server time
                    val syncClientServerTime =
                      VascoDigipass.syncClientServerTime(dateLong, requireContext())
                    // Only a successful clock sync leads on to the derivation code; a sync error
                    // ends the chain in the branch below.
                    when (syncClientServerTime) {
                        is ApiResult.Success -> {
                            //Generate derivation code from the pin
                            lifecycleScope.launch {

                                // The first field is enough, because submitPin only started this
                                // chain after both fields matched.
                                val pin= binding.pinView.pin
                                val generateDerivationCode =
                                    VascoDigipass.generateDerivationCode(
                                        requireContext(),
                                        pin
                                    )

                                when (generateDerivationCode) {
                                    is ApiResult.Success -> {
                                        // Nullable here, but asserted with !! when the bind
                                        // request is built.
                                        val derivationCode = generateDerivationCode.data as String?
                                        lifecycleScope.launch {
                                            // If the fragment is detached, context is null and
                                            // fingerprintData is null; that is not Success, so the
                                            // else branch runs.
                                            val fingerprintData = this@EnrollmentIndependentlyPinStep.context?.let {
                                                VascoDeviceBinding.createFingerprintWithAndroidId(it,
                                                    VascoSDK.config.secondaryKey)
                                            }

                                            if (fingerprintData is ApiResult.Success) {
                                                    // Holds Build.MODEL; together with the release and
                                                    // the user agent it forms the device description
                                                    // sent to the bind service.
                                                    val  deviceBrand = Build.MODEL
                                                    val deviceSDK = Build.VERSION.RELEASE
                                                    // Device description: model, Android version and WebView user agent
                                                    val deviceInfo = StringBuilder()
                                                    // The WebView exists only to read its default user
                                                    // agent and is destroyed right after.
                                                    val webView: WebView = WebView(requireContext())
                                                    val webViewUserAgent: String = webView.getSettings().getUserAgentString()
                                                    webView.destroy()
                                                    // Produces "<model> <release> <user agent>", joined
                                                    // by single spaces.
                                                    deviceInfo.append(deviceBrand).append(" ").append(deviceSDK).append(" ")
                                                        .append(webViewUserAgent)

                                                    //CALL BIND SERVICE
                                                    bindTokenViewModel.bindToken(BindToken(
                                                        tokenSerialNumber =navArgs.activateLicence?.result?.tokenSerialNumber!!  ,
                                                        derivationCode = derivationCode!!,
                                                        hotpCode = navArgs.activateLicence?.result?.tokenSmsCode!!,
                                                        deviceInfo =deviceInfo.toString()
                                                    ))
                                            } else {
                                                // With a null context, only the progress is hidden:
                                                // the storage deletion and the dialog both sit
                                                // inside context?.let.
                                                hideProgress()
                                                this@EnrollmentIndependentlyPinStep.context?.let {
                                                    VascoSecureStorage.deleteVascoStorage(it)
                                                    showErrorDialog(
                                                        if (fingerprintData is ApiResult.Error) fingerprintData.message else null
                                                    )
                                                }
                                            }

                                        }


                                    }

                                    is ApiResult.Error -> {
                                        // Derivation failed after the clock sync, so the stored
                                        // token data is removed before the error is shown.
                                        hideProgress()

                                        VascoSecureStorage.deleteVascoStorage(requireContext())

                                        showErrorDialog(message = generateDerivationCode.message)
                                    }
                                }


                            }

                        }

                        is ApiResult.Error -> {
                            // Sync failure ends the chain before any derivation or bind call.
                            hideProgress()
                            VascoSecureStorage.deleteVascoStorage(requireContext())
                            showErrorDialog(message = syncClientServerTime.message)
                        }
                    }
                }
            }

            is OperationResult.Error -> {
                // Failure to fetch server time, after a successful licence activation, ends the
                // chain in the same way.
                lifecycleScope.launch {
                    hideProgress()

                    VascoSecureStorage.deleteVascoStorage(requireContext())

                    showErrorDialog(message = result.error.message)
                }
            }

            is OperationResult.Loading -> {}
        }
    }


    /**
     * The success value is read as a nullable Boolean. Null only hides progress; true saves the
     * PIN and navigates to the success screen with the same title; false deletes storage and shows
     * the bindingFailed message.
     */
    internal fun handleBindTokenResult(result: OperationResult<*>) {
        when (result) {
            is OperationResult.Success -> {
                val isLicenceActivation = result.value as Boolean?
                hideProgress()
                if(isLicenceActivation!=null){
                    if(isLicenceActivation){
                        //Save fingerprint
                        lifecycleScope.launch {
                            // The save runs in its own coroutine, so the navigation below does not
                            // wait for it to finish.
                            VascoFingerprintManager.encryptAndSave(
                                requireActivity(),
                                binding.pinView.pin
                            )
                        }
                        //navigate to success screen
                        findNavController().navigate(
                            R.id.action_enrollmentIndependentlyPinStep_to_enrollmentSuccess,
                            bundleOf("title" to navArgs.title)
                        )
                    }else{
                        lifecycleScope.launch {
                            VascoSecureStorage.deleteVascoStorage(requireContext())
                            showErrorDialog(languageApi.getText("Token.Activation", "bindingFailed"))
                        }
                    }
                }

            }

            is OperationResult.Error -> {
                // Bind errors clean up the same way as the earlier steps, using the error's own
                // message.
                lifecycleScope.launch {
                    hideProgress()

                    VascoSecureStorage.deleteVascoStorage(requireContext())

                    showErrorDialog(message = result.error.message)
                }
            }

            is OperationResult.Loading -> {}
        }
    }

    /**
     * Shows an error dialog with a given error message.
     * @param message The error message to be displayed.
     */
    private fun showErrorDialog(message: String?) {
        // A null message gives an empty dialog body; the title and button text come from the
        // "General" section.
        DialogHelper.showAlert(
            this,
            languageApi.getText("General", "error"),
            message ?: "",
            languageApi.getText("General", "ok")
        )
    }

}
