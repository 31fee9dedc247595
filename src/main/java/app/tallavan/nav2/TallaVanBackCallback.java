/*
 * Handles the back press for QuariTiaOrdersFragment by navigating to the payments_menu destination
 * through DimensionUtils.navigateTo, in place of the default back behaviour.
 */
package app.tallavan.nav2;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.list.QuariTiaOrdersFragment;

import utils.DimensionUtils;

public final class TallaVanBackCallback extends OnBackPressedCallback {
    public final QuariTiaOrdersFragment fragment;

    public TallaVanBackCallback(QuariTiaOrdersFragment fragment) {
        // Enabled from the start, so every back press is consumed while the callback is
        // registered.
        super(true);
        this.fragment = fragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        QuariTiaOrdersFragment fragment = this.fragment;
        DimensionUtils.navigateTo(fragment, R.id.payments_menu, null, null, R.id.payments_menu, true, 6);
    }
}
