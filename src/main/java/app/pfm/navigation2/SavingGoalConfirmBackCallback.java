/*
 * Back-press handler for the saving-goal confirmation screen. While enabled, it consumes the back
 * press and navigates up through the confirmation fragment's navigation controller instead of
 * taking the default back action.
 */
package app.pfm.navigation2;

import androidx.navigation.fragment.NavHostFragment;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage.ManageSavingGoalConfirmFragment;

public final class SavingGoalConfirmBackCallback extends OnBackPressedCallback {
    public final ManageSavingGoalConfirmFragment fragment;

    public SavingGoalConfirmBackCallback(ManageSavingGoalConfirmFragment fragment) {
        // Starts enabled, so back presses are intercepted until the callback is disabled or
        // removed.
        super(true);
        this.fragment = fragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }
}
