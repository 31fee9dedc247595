/*
 * Sends a back press on the P2P receive screen to the other menu destination, using the fragment's
 * navigation view model.
 */
package p2p.navigation;

import navigation.NavigationActions;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.ui.P2PReceiveFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel;

/**
 * P2P receive screen back callback.
 */
public final class P2PReceiveBackCallback extends OnBackPressedCallback {

    public final P2PReceiveFragment fragment;

    public P2PReceiveBackCallback(P2PReceiveFragment fragment) {
        // Passing true enables the callback from the start, so it takes every back press while it
        // is registered.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // Uses the navigation view model held by the fragment at the moment of the press.
        NavigationActions.navigate(R.id.otherMenu, fragment.navigationViewModel.getValue());
    }
}
