/*
 * Runs the PIN step of token activation: the user enters a new PIN twice, and the PIN then drives
 * licence activation, client–server time sync, derivation-code generation and a bind request.
 * Control passes from the submit click to the Vasco calls and `viewModel.getServerTime`, then
 * `onServerTimeResult`, then `bindToken` and `viewModel.bindToken`, then `onBindTokenResult`; the
 * view model's results arrive through LiveData observed in `onViewCreated`. `showLoading` stays on
 * across these steps and is cleared only when the chain ends in success or in an error. Every
 * failure after activation succeeds deletes Vasco secure storage before showing an error dialog
 * that navigates back when dismissed.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.token.activation

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import com.seldedex.holos.data.common.LayoutType
import com.seldedex.vasco.VascoDigipass
import com.seldedex.vasco.VascoSDK
import com.seldedex.vasco.VascoSecureStorage
import com.seldedex.vasco.VascoStandardLicence
import app.core2.OperationResult
import app.binding.ScreenLayoutBinding
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.VascoFingerprintManager
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.disable
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.enable
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.layout.LayoutCache
import navigation.navigateBack
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import data.result.ApiResult
import app.syronia.nav.PinEnteredListener
import app.syronia.nav.SyroNiaPinBackCallback
import app.syronia.nav.SyroNiaPinInputArgs

class SyroNiaPinInputFragment : BaseFragment<Any>() {

    /**
     * Kept so `onResume` can remove the previously registered callback before adding a new one.
     */
    private var backCallback: SyroNiaPinBackCallback? = null

    override fun getScreenName(): String = "Token.Activation"

    private lateinit var binding: ScreenLayoutBinding

    private val viewModel by viewModel<SyroNiaViewModel>()
    private val layoutFactory by inject<LayoutCache>()

    /**
     * Supplies the serial number, activation data and SMS code used by `activate` and `bindToken`.
     */
    private val args by navArgs<SyroNiaPinInputArgs>()

    // The PIN entry form's two PIN views: the new PIN and its repetition.
    private val ScreenLayoutBinding.pinView get() = firstGuideline as PinView
    private val ScreenLayoutBinding.repeatPinView get() = lnceView as PinView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // `binding` is lateinit, so every other method here that touches it must run after this
        // assignment.
        binding = ScreenLayoutBinding.inflatePinInput(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // `onResume` runs on every return to the fragment, so the old callback is removed first;
        // otherwise each resume would stack another callback on the dispatcher.
        backCallback?.remove()
        activity?.onBackPressedDispatcher
            ?.addCallback(
                viewLifecycleOwner,
                SyroNiaPinBackCallback(this).also { backCallback = it }
            )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Null LiveData values are skipped by returning from the observer lambda, so only non-null
        // results reach the handlers.
        viewModel.bindTokenResult.observe(viewLifecycleOwner) { onBindTokenResult(it ?: return@observe) }
        viewModel.serverTimeResult.observe(viewLifecycleOwner) { onServerTimeResult(it ?: return@observe) }

        // The config token is read from the layout cache on the IO dispatcher in a coroutine that
        // nothing else here waits for.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                VascoSDK.config.token = layoutFactory.findStaticVectorValue(LayoutType.ANONYMOUS.getValue())
            }
        }

        binding.pinView.setOnPinEnteredListener(
            PinEnteredListener(
                binding
            )
        )
        // The repeat field gets an empty listener, so finishing it triggers nothing; submission
        // happens only through the button below.
        binding.repeatPinView.setOnPinEnteredListener { }
        binding.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // `secondGuideline` is used as the submit button, and `showLoading` and `hideLoading`
        // toggle it.
        binding.secondGuideline.setOnClickListener {
            validatePinAndActivate(binding)
        }
    }

    /**
     * Locks the submit button and both PIN views while a request is in flight, so the PIN cannot
     * change between activation, derivation and saving.
     */
    override fun showLoading() {
        binding.contentLayout.show()
        binding.secondGuideline.disable()
        binding.pinView.isEnabled = false
        binding.repeatPinView.isEnabled = false
    }

    override fun hideLoading() {
        binding.contentLayout.hide()
        binding.secondGuideline.enable()
        binding.pinView.isEnabled = true
        binding.repeatPinView.isEnabled = true
    }

    /**
     * A null message shows no dialog at all; dismissing the shown dialog navigates back out of
     * this screen.
     */
    private fun showError(message: String?) {
        message?.let {
            DialogHelper.showError(
                this,
                strings("General", "error"),
                it,
                languageApi.translate("General", "ok")
            ) {
                navigateBack()
            }
        }
    }

    private fun validatePinAndActivate(binding: ScreenLayoutBinding) {
        // Both views must pass `isValidPin` before the PINs are compared; if either fails, only
        // the length-error snackbar is shown and the fields keep their content.
        if (binding.pinView.isValidPin() && binding.repeatPinView.isValidPin()) {
            if (binding.pinView.getPin() == binding.repeatPinView.getPin()) {
                lifecycleScope.launch {
                    showLoading()
                    val result = VascoStandardLicence.activate(
                        requireContext(),
                        args.serialNumber,
                        args.activationData.fullActivationData,
                        args.activationData.eventReactivationCounter,
                        args.activationData.userId,
                        binding.pinView.getPin(),
                        args.activationData.tokenPrefix
                    )
                    // On success the loading state stays on, because the flow continues when
                    // `serverTimeResult` delivers to `onServerTimeResult`.
                    if (result is ApiResult.Success) {
                        viewModel.getServerTime()
                    } else if (result is ApiResult.Error) {
                        hideLoading()
                        showError(result.message)
                    }
                }
            } else {
                // On a mismatch both fields are cleared, so the user must enter both PINs again.
                binding.pinView.reset()
                binding.repeatPinView.reset()
                Snackbar
                    .make(
                        binding.root,
                        strings("Token.ChangePin", "pinMatchError"),
                        Snackbar.LENGTH_LONG
                    )
                    .show()
            }
        } else {
            Snackbar
                .make(
                    binding.root,
                    strings("Token.ChangePin", "pinLengthError"),
                    Snackbar.LENGTH_LONG
                ).show()
        }
    }

    /**
     * `Loading` is ignored. On success the string must parse as a Long: for example "12345"
     * becomes 12345L and is passed to the time sync, while a null or non-numeric value ends the
     * chain silently and leaves loading shown.
     */
    private fun onServerTimeResult(result: OperationResult<String?>) {
        when (result) {
            is OperationResult.Success -> {
                val time = result.value
                lifecycleScope.launch {
                    time?.let {
                        val timeVal = it.toLongOrNull()
                        timeVal?.let {
                            val ariesResult = VascoDigipass.syncClientServerTime(
                                it,
                                requireContext()
                            )
                            if (ariesResult is ApiResult.Success) {
                                // The time sync must succeed before derivation starts, so
                                // `bindToken` is reached only from here.
                                bindToken()
                            } else if (ariesResult is ApiResult.Error) {
                                hideLoading()
                                VascoSecureStorage.deleteVascoStorage(requireContext())
                                showError(ariesResult.message)
                            }
                        }
                    }
                }
            }
            is OperationResult.Error -> {
                lifecycleScope.launch {
                    hideLoading()
                    VascoSecureStorage.deleteVascoStorage(requireContext())
                    showError(result.error.message)
                }
            }
            is OperationResult.Loading -> {}
        }
    }

    /**
     * Derives a code from the entered PIN and sends it to the view model's bind request in place
     * of the raw PIN.
     */
    private fun bindToken() {
        lifecycleScope.launch {
            val derivedPin = VascoDigipass.generateDerivationCode(
                requireContext(),
                binding.pinView.getPin()
            )

            if (derivedPin is ApiResult.Success) {
                // A throwaway WebView is created only to read the default user-agent string and is
                // destroyed right after.
                val webView = WebView(requireContext())
                // Example: model "X1", release "14" and WebView agent "UA" give the user agent "X1
                // 14 UA".
                val userAgent =
                    Build.MODEL + " " + Build.VERSION.RELEASE + " " + webView.settings.userAgentString
                webView.destroy()

                viewModel.bindToken(args.serialNumber, derivedPin.data as String, args.smsCode, userAgent)
            } else if (derivedPin is ApiResult.Error) {
                hideLoading()
                VascoSecureStorage.deleteVascoStorage(requireContext())
                showError(derivedPin.message)
            }
        }
    }

    /**
     * The result carries a nullable Boolean. `true` saves the PIN and navigates to the success
     * screen, `false` wipes storage and shows the "bindingFailed" text, and null only hides
     * loading.
     */
    private fun onBindTokenResult(result: OperationResult<Boolean?>) {
        when (result) {
            is OperationResult.Success -> {
                val value = result.value
                hideLoading()
                value?.let {
                    if (it) {
                        lifecycleScope.launch {
                            // `encryptAndSave` is launched in its own coroutine, and navigation
                            // proceeds immediately without waiting for it to finish.
                            VascoFingerprintManager.encryptAndSave(
                                requireActivity(),
                                binding.pinView.getPin()
                            )
                        }
                        findNavController().navigate(
                            R.id.action_syroNiaPinInputFragment_to_syroNiaSuccessFragment,
                            Bundle(),
                            null,
                            null
                        )
                    } else {
                        lifecycleScope.launch {
                            VascoSecureStorage.deleteVascoStorage(requireContext())
                            showError(strings("bindingFailed"))
                        }
                    }
                }
            }
            is OperationResult.Error -> {
                lifecycleScope.launch {
                    hideLoading()
                    VascoSecureStorage.deleteVascoStorage(requireContext())
                    showError(result.error.message)
                }
            }
            is OperationResult.Loading -> {}
        }
    }
}
