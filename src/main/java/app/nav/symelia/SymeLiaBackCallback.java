/*
 * Back handler, enabled from creation, that only moves the given fragment's nav controller one
 * step up and changes no other state.
 */
package app.nav.symelia;

import androidx.activity.OnBackPressedCallback;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.SymeLiaAndPackagesFragment;

public final class SymeLiaBackCallback extends OnBackPressedCallback {
    public final SymeLiaAndPackagesFragment fragment;

    public SymeLiaBackCallback(SymeLiaAndPackagesFragment fragment) {
        // Passing true enables the callback as soon as it is registered.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }
}
