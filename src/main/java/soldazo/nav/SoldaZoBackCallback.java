/*
 * Routes the system back press on the landing screen to the fragment's navigateToOtherMenu;
 * passing true to the superclass makes the callback enabled as soon as it is created.
 */
package soldazo.nav;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.landing.SoldaZoLandingFragment;

public final class SoldaZoBackCallback extends OnBackPressedCallback {
    public final SoldaZoLandingFragment fragment;

    public SoldaZoBackCallback(SoldaZoLandingFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        this.fragment.navigateToOtherMenu();
    }
}
