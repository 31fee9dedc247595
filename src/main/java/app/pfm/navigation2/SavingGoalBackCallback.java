/*
 * Back-press handler for the saving-goal management screen that replaces the default back action
 * with navigating up through the fragment's navigation controller.
 */
package app.pfm.navigation2;

import androidx.navigation.fragment.NavHostFragment;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage.ManageSavingGoalFragment;

public final class SavingGoalBackCallback extends OnBackPressedCallback {
    public final ManageSavingGoalFragment fragment;

    public SavingGoalBackCallback(ManageSavingGoalFragment fragment) {
        // Passing true registers the callback as enabled, so it intercepts back presses as soon as
        // it is added.
        super(true);
        this.fragment = fragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }
}
