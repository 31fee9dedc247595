package cytavik;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.uniqa.CytaVikFragment;

import utils.DimensionUtils;

/**
 * Handles back presses for CytaVikFragment. It is created enabled, so while registered it takes
 * every back press and navigates to the insurancesListFragment destination instead of running the
 * default back behaviour.
 */
public final class CytaVikBackCallback extends OnBackPressedCallback {

    public final CytaVikFragment fragment;


    public CytaVikBackCallback(CytaVikFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // Go back to the insurances list
        DimensionUtils.navigateTo(fragment, R.id.insurancesListFragment, null, null, R.id.insurancesListFragment, true, 6);
    }
}
