/*
 * Handles an expired session, but only while the corporate authorized layout is showing. It sets
 * the app status to a navigation event, logs out through the logout view model, and then shows an
 * info bottom sheet that tells the user they were logged out.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

import appstatus.AppStatus
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.ibanking.mobile.otp.corporate.di.vm.OTPViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.createInfoAlertBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.logout.LogoutViewModel

internal class MainActivitySessionExpiredMessage(
    private val activity: MainActivity,
) {
    suspend fun run() {
        // Under any other layout type, none of the status change, logout or dialog takes place.
        if (activity.navigationViewModel.layoutType == LayoutType.CORPORATE_AUTHORIZED) {
            (activity.logoutFeatureViewModel.value as OTPViewModel).updateAppStatus(
                AppStatus.NavigationEvent,
            )
            (activity.logoutViewModel.value as LogoutViewModel).logout()
            // All three texts come from the localizer's General section, and the sheet is shown
            // with an empty fragment tag.
            createInfoAlertBottomSheetDialog(
                activity.localizer.getString("General", "loggedOut"),
                activity.localizer.getString("General", "sessionExpired"),
                activity.localizer.getString("General", "ok"),
            ).show(activity.supportFragmentManager, "")
        }
    }
}
