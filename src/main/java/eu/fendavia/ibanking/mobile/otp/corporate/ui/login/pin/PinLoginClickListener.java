/*
 * Dispatches clicks for the two PIN login fragments through a mode fixed at construction. Modes 0
 * to 2 expect a NewPinLoginFragment and open the "token" page, start a login, or navigate to the
 * enrollment graph. Any other mode expects a PinLoginFragment, switches it to PIN login and
 * launches its landing block. A mode paired with the wrong fragment class throws
 * ClassCastException on click.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import app.core2.AmountFormatter;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment;


import kotlin.jvm.internal.Intrinsics;

import utils.DimensionUtils;

// Click handler shared by the PIN login screens; mode selects the action.
public final class PinLoginClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseFragment fragment;

    public PinLoginClickListener(BaseFragment baseFragment, int i) {
        this.mode = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.mode;
        BaseFragment baseFragment = this.fragment;
        switch (i2) {
            case 0:
                NewPinLoginFragment newPinLoginFragment = (NewPinLoginFragment) baseFragment;
                int i3 = NewPinLoginFragment.initialIndex;
                Intrinsics.checkNotNullParameter(newPinLoginFragment, "this$0");
                NewPinLoginFragment.navigateToPage(newPinLoginFragment, "token");
                return;
            case 1:
                NewPinLoginFragment newPinLoginFragment2 = (NewPinLoginFragment) baseFragment;
                int i4 = NewPinLoginFragment.initialIndex;
                Intrinsics.checkNotNullParameter(newPinLoginFragment2, "this$0");
                newPinLoginFragment2.startLogin(false);
                return;
            case 2:
                NewPinLoginFragment newPinLoginFragment3 = (NewPinLoginFragment) baseFragment;
                int i5 = NewPinLoginFragment.initialIndex;
                Intrinsics.checkNotNullParameter(newPinLoginFragment3, "this$0");
                DimensionUtils.navigate(newPinLoginFragment3, R.id.enrollment_nav_graph, null, null, 0, false, 30);
                return;
            default:
                // This branch makes no null check, so a null fragment fails with
                // NullPointerException at the loginMode write.
                PinLoginFragment pinLoginFragment = (PinLoginFragment) baseFragment;
                // loginMode is set before updateLoginModeViews so the views are refreshed with
                // "PIN" already in place, and only then is the landing block launched.
                pinLoginFragment.loginMode = "PIN";
                PinLoginFragment.updateLoginModeViews(pinLoginFragment);
                AmountFormatter.launch$default(LifecycleOwnerKt.getLifecycleScope(pinLoginFragment), null, null, new PinLoginFragment$initLandingUI$1$1$1(pinLoginFragment, null), 3);
                return;
        }
    }
}
