/*
 * Switches the login screen to fingerprint mode when secure storage holds the fingerprintEnc
 * entry, then refreshes the views and persists the mode. Otherwise it shows an explanatory sheet.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import android.content.Context
import com.seldedex.vasco.VascoSecureStorage
import app.dialog.AlertBottomSheet

internal suspend fun PinLoginFragment.checkFingerprintEnabled() {
    val context: Context = requireContext()
    if (VascoSecureStorage.containsData(context, "fingerprintEnc")) {
        // loginMode is assigned first because saveLoginMode below is passed this field.
        loginMode = "FINGERPRINT"
        updateLoginModeViews()
        dependency.value.saveLoginMode(loginMode)
    } else {
        val sheet = AlertBottomSheet.Factory.create(
            languageApi.getString("Login", "fingerprintNotUsableTitle"),
            languageApi.getString("Login", "fingerprintVascoPinNotSaved"),
            true
        )
        // The sheet's single OK action only dismisses it, leaving loginMode unchanged.
        sheet.setThirdButton(
            languageApi.getString("General", "ok"),
            DismissSheetAction(sheet)
        )
        sheet.show(childFragmentManager, "")
    }
}
