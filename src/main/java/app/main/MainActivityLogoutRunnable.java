/*
 * Logs the user out through the activity's LogoutViewModel when run.
 * MainActivityNavigationListener posts it on the activity's main handler with a delay and can
 * remove it before it runs.
 */
package app.main;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.logout.LogoutViewModel;

public final class MainActivityLogoutRunnable implements Runnable {
    public final MainActivity activity;

    public MainActivityLogoutRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.initialLayoutIndex;
        ((LogoutViewModel) mainActivity.logoutViewModel.getValue()).logout();
    }
}
