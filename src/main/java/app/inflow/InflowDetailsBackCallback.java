/*
 * Sends the system back press on the inflow details screen to the navigation controller that owns
 * the fragment, so back moves up one destination in the nav graph.
 */
package app.inflow;

import androidx.activity.OnBackPressedCallback;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.details.InflowDetailsFragment;

public final class InflowDetailsBackCallback extends OnBackPressedCallback {
    public final InflowDetailsFragment fragment;

    public InflowDetailsBackCallback(InflowDetailsFragment inflowDetailsFragment) {
        super(true);
        this.fragment = inflowDetailsFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // findNavController throws if the fragment is not inside a navigation host.
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }
}
