/*
 * Once authorization types arrive, generates an OTP from the entered PIN with the Vasco SDK. In
 * PIN or FINGERPRINT mode, a successful OTP drives the view model login together with the stored
 * user ID and mtkRo. If OTP generation fails, the buttons and PIN entry are reset and a localized
 * error alert is shown.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import alerts.showAlert
import appinfo.getAppVersionName
import com.seldedex.holos.data.model.response.GetAuthorizationTypesResponse
import com.seldedex.vasco.VascoDigipass
import com.seldedex.vasco.VascoSecureStorage
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import data.result.ApiResult

suspend fun PinLoginFragment.onAuthorizationTypesSuccess(
    appIndex: Int,
    authorizationTypes: GetAuthorizationTypesResponse
) {
    val context = requireContext()
    // With no stored user ID, the function returns without changing the UI.
    val username = VascoSecureStorage.getUserId(context) ?: return
    val pin = binding.pinView.pin
    when(val otpResult = VascoDigipass.generateOTP(appIndex, context, pin)) {
        is ApiResult.Success -> {
            // In any other mode, the OTP is generated but not used.
            if(loginMode == "PIN" || loginMode == "FINGERPRINT") {
                getViewModel().login(
                    otp = otpResult.data,
                    username = username,
                    mtkRo = authorizationTypes.mtkRo,
                    appVersion = getAppVersionName(context),
                    userAgent = userAgent!!
                )
            }
        }
        is ApiResult.Error -> {
            resetLoginButtons()
            binding.pinView.reset()
            showAlert(
                this,
                getLocalizedText("General", "error"),
                VascoSdkUtil.getErrorMessage(otpResult),
                getLocalizedText("General", "ok")
            )
        }
    }
}
