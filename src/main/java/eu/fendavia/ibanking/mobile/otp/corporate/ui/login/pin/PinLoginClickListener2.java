/*
 * Handles two clicks on a PinLoginFragment, chosen by a mode fixed at construction. Mode 0 starts
 * biometric login by launching a landing block when BiometryManager reports it available, and
 * otherwise shows an alert offering PIN login or cancel. Any other mode navigates to the
 * enrollment graph.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import app.core2.AmountFormatter;

import app.dialog.AlertBottomSheet;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.BiometryManager;


import kotlin.jvm.internal.Intrinsics;

import utils.DimensionUtils;

// Click handler of the PIN login screen: biometric login (mode 0) or enrollment (other modes).
public final class PinLoginClickListener2 implements View.OnClickListener {
    public final int mode;
    public final PinLoginFragment fragment;

    public PinLoginClickListener2(PinLoginFragment pinLoginFragment, int i) {
        this.mode = i;
        this.fragment = pinLoginFragment;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.mode;
        PinLoginFragment pinLoginFragment = this.fragment;
        switch (i2) {
            case 0:
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                if (BiometryManager.INSTANCE.isAvailable(pinLoginFragment.requireContext())) {
                    AmountFormatter.launch$default(LifecycleOwnerKt.getLifecycleScope(pinLoginFragment), null, null, new PinLoginFragment$initLandingUI$1$2$1(pinLoginFragment, null), 3);
                } else {
                    int i3 = AlertBottomSheet.initialIndex;
                    // The title, message and both button labels are looked up from translations at
                    // click time, under the "Login" and "General" sections.
                    AlertBottomSheet create = AlertBottomSheet.Factory.create(pinLoginFragment.getLanguageApi().translate("Login", "fingerprintNotUsableTitle"), pinLoginFragment.getLanguageApi().translate("Login", "fingerprintNotUsableMessage"), true);
                    // The second button's block receives both the sheet and the fragment, while
                    // the cancel block receives only the sheet.
                    create.setSecondButton(pinLoginFragment.getLanguageApi().translate("Login", "fingerprintNotUsablePinLogin"), new PinLoginFragment$initLandingUI$1$2$2$1(create, pinLoginFragment));
                    create.setFirstButton(pinLoginFragment.getLanguageApi().translate("General", "cancel"), new PinLoginFragment$initLandingUI$1$2$2$2(create));
                    create.buttonStyle = "StyleableMaterialButton.WhiteButtonStyle";
                    create.show(pinLoginFragment.getChildFragmentManager(), "");
                }
                return;
            default:
                int i4 = PinLoginFragment.PIN_TYPE;
                Intrinsics.checkNotNullParameter(pinLoginFragment, "this$0");
                DimensionUtils.navigate(pinLoginFragment, R.id.enrollment_nav_graph, null, null, 0, false, 30);
                return;
        }
    }
}
