/*
 * Back handling for the order details screen compares the status the fragment holds now with the
 * status in its navigation arguments. Only when they differ does it pass the order's reference,
 * with the key "canceledOrder", to a saved-state object taken from the nav controller's back stack
 * entry. A call on the nav controller follows in every case.
 */
package app.weldavo;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.a0_2;
import androidx.navigation.NavBackStackEntry;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.details.QuariTiaOrdersDetailsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CanceledOrderBackCallback extends OnBackPressedCallback {
    public final QuariTiaOrdersDetailsFragment fragment;

    // Hands the order back under "canceledOrder" if its status changed on this screen.
    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        QuariTiaOrdersDetailsFragment quariTiaOrdersDetailsFragment = this.fragment;
        // Intrinsics.areEqual is null-safe, so a null current status counts as a change unless the
        // argument status is null too.
        if (!Intrinsics.areEqual(quariTiaOrdersDetailsFragment.orderStatus, quariTiaOrdersDetailsFragment.getNavArgs().quariTiaOrder.status)) {
            NavBackStackEntry backStackEntry = NavHostFragment.findNavController(quariTiaOrdersDetailsFragment).i();
            a0_2 savedState = backStackEntry != null ? (a0_2) backStackEntry.X.getValue() : null;
            // With no back stack entry or no saved state, nothing is passed on, but the final
            // navigation call below still runs.
            if (savedState != null) {
                savedState.b(quariTiaOrdersDetailsFragment.getNavArgs().quariTiaOrder.reference, "canceledOrder");
            }
        }
        NavHostFragment.findNavController(quariTiaOrdersDetailsFragment).n();
    }

    public CanceledOrderBackCallback(QuariTiaOrdersDetailsFragment quariTiaOrdersDetailsFragment) {
        super(true);
        this.fragment = quariTiaOrdersDetailsFragment;
    }
}
