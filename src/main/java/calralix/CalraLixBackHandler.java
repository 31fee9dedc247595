/*
 * Back-press callback, enabled from construction, that sends the held fragment to the PFM settings
 * navigation graph through a shared navigate helper instead of popping one level.
 */
package calralix;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules.CalraLixFragment;

import utils.DimensionUtils;

public final class CalraLixBackHandler extends OnBackPressedCallback {

    public final CalraLixFragment fragment;

    public CalraLixBackHandler(CalraLixFragment calraLixFragment) {
        super(true);
        this.fragment = calraLixFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // Throws NullPointerException here if fragment is null, before any navigation.
        this.fragment.getClass();
        // The settings graph ID is passed both as the destination and again alongside true. The
        // remaining arguments are null.
        DimensionUtils.navigate(this.fragment, R.id.pfm_settings_nav_graph, null, null, R.id.pfm_settings_nav_graph, true, 6);
    }
}
