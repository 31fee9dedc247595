package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import appinfo.getAppVersionName
import appstatus.AppStatusUpdate
import com.seldedex.holos.data.model.response.GetAuthorizationTypesResponse
import com.seldedex.vasco.VascoDigipass
import com.seldedex.vasco.VascoSDK
import com.seldedex.vasco.VascoSecureStorage
import dialogs.DialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.di.vm.OTPViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.VascoFingerprintManager
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SharedPrefsEnums
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideLoading
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.showLoading
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.model.LegalEntity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.nav.NavDirection
import rateapp.RateAppHelper
import data.result.ApiResult

open class NewPinLoginFragment : Fragment() {

    private val sharedViewModel: Lazy<OTPViewModel> = inject()
    private val navigationViewModel: Lazy<NavigationViewModel> = inject()

    private fun onAuthorizationTypesSuccess(appIndex: Int, authType: GetAuthorizationTypesResponse) {
        lifecycleScope.launch {
            // Read the user ID kept in the secure storage
            val userId = VascoSecureStorage.getUserId(requireContext())

            // Check if userId is valid
            if (userId == null) {
                return@launch
            }

            val res = VascoDigipass.generateOTP(appIndex, requireContext(), pinLoginViewModel.userIdentifier)
            when (res) {
                is ApiResult.Success -> {
                    // Continue to the login page
                    if (loginMode == "PIN" || loginMode == "FINGERPRINT") {
                        pinLoginViewModel.login(
                            otp = res.data,
                            userId = userId,
                            mtkRo = authType.mtkRo,
                            appVersion = requireContext().getAppVersionName(),
                            userAgent = userAgent!!,
                        )
                    }
                }
                is ApiResult.Error -> {
                    // Enable buttons
                    setButtonsEnabled(true)
                    // Hide custom loader view
                    binding.loadingView.hideLoading()

                    DialogHelper.showError(
                        fragment = this@NewPinLoginFragment,
                        title = getText("General", "error"),
                        message = VascoSdkUtil.getErrorMessage(res),
                        positiveButtonText = getText("General", "ok")
                    )
                }
            }
        }
    }

    private fun onPinEntered(pin: String) {
        lifecycleScope.launch {
            // The activation check comes first. A missing licence stops here, and the locked check
            // only runs for an activated licence.
            if (!VascoSDK.isLicenceActivated(requireContext())) {
                VascoSdkUtil.showLicenceMissingDialog(childFragmentManager)
                return@launch
            }

            if (VascoSDK.isLicenceLocked(requireContext())) {
                VascoSdkUtil.showLicenceLockedDialog(childFragmentManager)
            } else {
                pinLoginViewModel.getAuthorizationTypes(pin)
            }
        }
    }

    private fun incrementLoginCount() {
        lifecycleScope.launch {
            RateAppHelper.incrementCount(context, SharedPrefsEnums.LOGIN_COUNT.key)
        }
    }

    private fun resetRateAppCounts() {
        lifecycleScope.launch {
            RateAppHelper.resetRateAppCounts(context)
        }
    }

    private fun setFinishLoginActions() {
        lifecycleScope.launch {
            if (loginMode == "PIN") {
                val context = requireContext()
                val fingerprintNotSet = !VascoSecureStorage.containsData(context, "fingerprintEnc")

                // Fingerprint setup is offered only after a PIN login, and only when no
                // "fingerprintEnc" entry is in secure storage.
                if (fingerprintNotSet) {
                    VascoFingerprintManager.setupFingerprint(requireActivity(), pinLoginViewModel.userIdentifier)
                }
            }

            // pendingLabel, when not null, overwrites pendingValue, so the label takes priority
            // over the value sent to the shared view model.
            val updateAppStatus = AppStatusUpdate.Default.apply {
                value = pendingValue
                pendingLabel?.let { value = it }
            }

            sharedViewModel.value.updateAppStatus(updateAppStatus)
            // Both pending fields are cleared after being sent so that a later login does not send
            // them again.
            pendingValue = null
            pendingLabel = null

            binding.loadingView.showLoading()
        }
    }

    private suspend fun getUserAgent(userAgent: String): String {
        val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss")

        val deviceTime: String? = try {
            val timezone = TimeZone.getTimeZone("UTC")
            simpleDateFormat.timeZone = timezone
            val currentTime = simpleDateFormat.format(Calendar.getInstance(timezone).time)
            currentTime
        } catch (e: Exception) {
            null
        }

        val deviceInfo = VascoSDK.getTokenSerialNumber(requireContext())
        // The result is "time|token serial|agent". The time is UTC in "dd.MM.yyyy HH:mm:ss"
        // format. If formatting throws, the string template writes the text "null" in the time
        // slot.
        return "$deviceTime|$deviceInfo|$userAgent"
    }

    inner class LegalEntitySelected : Function1<LegalEntity, Unit> {

        override operator fun invoke(legalEntity: LegalEntity) {
            // Selects the given legal entity, passing null as the second argument.
            pinLoginViewModel.selectLegalEntity(legalEntity, null)
        }
    }

    private class EmptyAction : Function0<Unit> {
        override fun invoke() {
            // Do nothing
        }
    }

    /**
     * Forwards every emitted direction to the navigation view model.
     */
    class NavigationEventCollector(private val fragment: NewPinLoginFragment) : FlowCollector<NavDirection> {
        override suspend fun emit(value: NavDirection) {
            fragment.navigationViewModel.value.navigate(value)
        }
    }
}
