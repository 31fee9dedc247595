/*
 * Enabled back-press handler that replaces the default Back on the self-administration fragment
 * with navigateUp on the NavController found through NavHostFragment; the boolean result of
 * navigateUp is ignored.
 */
package profile.administration;

import androidx.activity.OnBackPressedCallback;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.SelfAdministrationFragment;

public final class SelfAdministrationBackCallback extends OnBackPressedCallback {

    public final SelfAdministrationFragment fragment;

    public SelfAdministrationBackCallback(SelfAdministrationFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }
}
