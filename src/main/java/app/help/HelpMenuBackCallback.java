/*
 * A back-press handler that sends the help menu screen to the otherMenu destination instead of the
 * default back behaviour.
 */
package app.help;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.menu.help.HelpMenuFragment;

import utils.DimensionUtils;

public final class HelpMenuBackCallback extends OnBackPressedCallback {

    public final HelpMenuFragment helpFragment;

    public HelpMenuBackCallback(HelpMenuFragment helpFragment) {
        super(true);

        this.helpFragment = helpFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // The other arguments, including the literal 6, are passed through to DimensionUtils as
        // written.
        DimensionUtils.navigateTo(helpFragment, R.id.otherMenu, null, null, R.id.otherMenu, true, 6);
    }
}
