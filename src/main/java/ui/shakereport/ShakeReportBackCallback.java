/*
 * Handles the system back action on the shake-and-report screen by sending the user back to the
 * profile through the fragment. It is created enabled, so it takes back presses as soon as it is
 * registered.
 */
package ui.shakereport;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.shakeAndReport.ShakeAndReportFragment;

public final class ShakeReportBackCallback extends OnBackPressedCallback {

    public final ShakeAndReportFragment fragment;

    public ShakeReportBackCallback(ShakeAndReportFragment fragment) {
        super(true);
        this.fragment = fragment;
    }
    @Override
    public void handleOnBackPressed() {
        fragment.navigateBackToProfile();
    }
}
