/*
 * Replaces the default back action on the IPS payments landing screen. It checks the fragment's
 * layout state each time back is pressed, so the result follows the authorization state at that
 * moment.
 */
package payments.ips.navigation;

import androidx.activity.OnBackPressedCallback;

import androidx.navigation.fragment.NavHostFragment;
import app.core2.LayoutState;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.landing.IpsPaymentsFragment;

import utils.DimensionUtils;


/**
 * IPS payments back handler.
 * Goes to the payments menu when corporate-authorized, otherwise hands back to the nav controller.
 */
public final class IpsPaymentsBackCallback extends OnBackPressedCallback {

    public final IpsPaymentsFragment fragment;

    public IpsPaymentsBackCallback(IpsPaymentsFragment fragment) {
        // Passing true enables the callback from the start, so it takes every back press while it
        // is registered.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        if (fragment.getLayoutState().isCorporateAuthorized()) {
            // R.id.payments_menu is passed both as the destination and again later in the argument
            // list.
            DimensionUtils.navigateTo(
                    fragment,
                    R.id.payments_menu,
                    null,
                    null,
                    R.id.payments_menu,
                    true,
                    6);
        } else {
            // Moves up one level in the fragment's navigation graph.
            NavHostFragment.findNavController(fragment).navigateUp();
        }
    }
}
