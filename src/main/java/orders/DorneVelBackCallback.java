/*
 * Back-press handler for the given fragment that, while enabled, moves up one level in that
 * fragment's navigation graph. It is created enabled, so it intercepts back as soon as it is
 * registered.
 */
package orders;

import androidx.activity.OnBackPressedCallback;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.DorneVelFragment;

public final class DorneVelBackCallback extends OnBackPressedCallback {
    public final DorneVelFragment fragment;

    public DorneVelBackCallback(DorneVelFragment dorneVelFragment) {
        super(true);
        this.fragment = dorneVelFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }
}
