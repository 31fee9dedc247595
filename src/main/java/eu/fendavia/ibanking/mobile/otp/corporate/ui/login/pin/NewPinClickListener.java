/*
 * Sends the NewPinLoginFragment to the "locations" page when mode is 0, and for every other mode
 * starts its NewPinLoginFragment$initClickListeners$1$6$1 block through
 * AmountFormatter.launch$default on the fragment's lifecycle scope.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import app.core2.AmountFormatter;


import kotlin.jvm.internal.Intrinsics;

// Click handler of the new PIN login screen; mode selects the action.
public final class NewPinClickListener implements View.OnClickListener {
    public final int mode;
    public final NewPinLoginFragment fragment;

    public NewPinClickListener(NewPinLoginFragment newPinLoginFragment, int i) {
        this.mode = i;
        this.fragment = newPinLoginFragment;
    }

    @Override
    public final void onClick(View view) {
        // The mode is fixed at construction, so one instance always performs the same action, and
        // any value except 0 takes the default branch.
        int i2 = this.mode;
        NewPinLoginFragment newPinLoginFragment = this.fragment;
        switch (i2) {
            case 0:
                int i3 = NewPinLoginFragment.initialIndex;
                // Throws NullPointerException if the fragment given to the constructor was null,
                // before any navigation is attempted.
                Intrinsics.checkNotNullParameter(newPinLoginFragment, "this$0");
                NewPinLoginFragment.navigateToPage(newPinLoginFragment, "locations");
                return;
            default:
                int i4 = NewPinLoginFragment.initialIndex;
                Intrinsics.checkNotNullParameter(newPinLoginFragment, "this$0");
                AmountFormatter.launch$default(LifecycleOwnerKt.getLifecycleScope(newPinLoginFragment), null, null, new NewPinLoginFragment$initClickListeners$1$6$1(newPinLoginFragment, null), 3);
                return;
        }
    }
}
