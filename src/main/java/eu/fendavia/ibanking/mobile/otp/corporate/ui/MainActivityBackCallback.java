/*
 * Intercepts the system back press for MainActivity and answers it with a confirmation dialog
 * instead of normal back navigation. The dialog's choice depends on the navigation view model's
 * current layout type, which is looked up through a table indexed by the enum's ordinal. The
 * question text comes from the activity's translations under "General", and the matching
 * MainActivity action is passed as the confirm callback.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui;

import androidx.activity.OnBackPressedCallback;

import com.seldedex.holos.data.common.LayoutType;

import extensions.CommonExtensions;

public final class MainActivityBackCallback extends OnBackPressedCallback {
    public final MainActivity activity;

    public MainActivityBackCallback(MainActivity activity) {
        // Passing true enables the callback from construction, so it receives back presses at
        // once.
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.initialLayoutIndex;
        LayoutType currentLayout = mainActivity.getNavigationViewModel().currentLayout;
        // One layout type offers leaving the app, all others offer signing out
        switch (WhenMappings.$SwitchMap$com$seldedex$holos$data$common$LayoutType[currentLayout.ordinal()]) {
            case 1: {
                MainActivity exitActivity = this.activity;
                // The exit action is only handed to the dialog here, so the back press itself
                // leaves the screen as it is.
                CommonExtensions.showConfirmDialog(exitActivity, exitActivity.getTranslations(),
                        exitActivity.getTranslations().getText("General", "exitApp"),
                        new MainActivity$showExit$1(exitActivity));
                break;
            }
            default: {
                MainActivity logoutActivity = this.activity;
                CommonExtensions.showConfirmDialog(logoutActivity, logoutActivity.getTranslations(),
                        logoutActivity.getTranslations().getText("General", "signOut"),
                        new MainActivity$showLogout$1(logoutActivity));
                break;
            }
        }
    }

    public static final class WhenMappings {
        public static final int[] $SwitchMap$com$seldedex$holos$data$common$LayoutType;

        static {
            // The table has one slot per LayoutType constant, and unset slots stay 0. Only ordinal
            // 2 maps to 1 and reaches the exit case; ordinal 0, for example, reads 0 and falls to
            // the sign-out default.
            int[] mapping = new int[LayoutType.values().length];
            mapping[2] = 1;
            $SwitchMap$com$seldedex$holos$data$common$LayoutType = mapping;
        }
    }
}
