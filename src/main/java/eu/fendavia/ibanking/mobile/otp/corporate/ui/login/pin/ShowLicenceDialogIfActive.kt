/*
 * When the licence is already activated, shows the licence-exists dialog. Its callback wipes the
 * secure storage, clears rate-app data and navigates to the enrollment graph. Nothing is shown
 * when the licence is not activated.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import androidx.lifecycle.lifecycleScope
import com.seldedex.vasco.VascoSDK
import com.seldedex.vasco.VascoSecureStorage
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import navigation.navigateTo
import kotlinx.coroutines.launch
import rateapp.RateAppHelper

internal suspend fun showLicenceDialogIfActive(fragment: NewPinLoginFragment) {
    val activated = VascoSDK.isLicenceActivated(fragment.requireContext())
    if (activated) {
        VascoSdkUtil.showLicenceExistsDialog(
            fragment.childFragmentManager
        ) {
            // The callback launches in the fragment's lifecycleScope, so the work is tied to the
            // fragment's lifecycle, and storage is deleted before navigation starts.
            fragment.lifecycleScope.launch {
                VascoSecureStorage.deleteVascoStorage(fragment.requireContext())
                val authMethod = fragment.loginRepository.getAuthMethod()
                // The login mode is checked, but both modes continue to enrollment
                if (authMethod == "PIN") {
                } else {
                }
                RateAppHelper.clearRateAppData(fragment.context)
                fragment.navigateTo(R.id.enrollment_nav_graph)
            }
        }
    }
}
