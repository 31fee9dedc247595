/*
 * Back handler for the sales fragment that sends the user to the otherMenu destination instead of
 * using the default back behaviour.
 */
package sales;

import androidx.activity.OnBackPressedCallback;

import utils.DimensionUtils;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.fragment.main.SalesFragment;

public final class OtherMenuBackCallback extends OnBackPressedCallback {

    public final SalesFragment fragment;

    public OtherMenuBackCallback(SalesFragment fragment) {
        // Passing true enables the callback as soon as it is created.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        SalesFragment fragment = this.fragment;
        DimensionUtils.navigate(fragment, R.id.otherMenu, null, null, R.id.otherMenu, true, 6);
    }
}
