/*
 * Handles clicks from two controls of the login-type bottom sheet, with the int type choosing the
 * action. Type 0 starts the sheet's OK-button coroutine in the sheet's lifecycle scope. Any other
 * type clears the current choice, records "FINGERPRINT" as the selected login type and clicks the
 * fingerprint radio button so its own handling runs too.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.success.dialog;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import app.binding.ChooseLoginTypeBottomSheetBinding;

import app.core2.AmountFormatter;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.radioButton.StyleableRadioButton;


import kotlin.jvm.internal.Intrinsics;

public final class ChooseLoginTypeClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 runs the OK action, and every other value runs the
     * fingerprint selection.
     */
    public final int type;
    public final ChooseLoginTypeBottomSheet sheet;

    public ChooseLoginTypeClickListener(ChooseLoginTypeBottomSheet chooseLoginTypeBottomSheet, int type) {
        this.type = type;
        this.sheet = chooseLoginTypeBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ChooseLoginTypeBottomSheet chooseLoginTypeBottomSheet = this.sheet;
                int initialState = ChooseLoginTypeBottomSheet.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(chooseLoginTypeBottomSheet, "this$0");
                // The coroutine runs in the sheet's lifecycleScope, so it is cancelled when the
                // sheet's lifecycle is destroyed.
                AmountFormatter.launch(LifecycleOwnerKt.getLifecycleScope(chooseLoginTypeBottomSheet), null, null, new ChooseLoginTypeBottomSheet$initOkButton$1$1$1(chooseLoginTypeBottomSheet, null), 3);
                return;
            default:
                ChooseLoginTypeBottomSheet chooseLoginTypeBottomSheet2 = this.sheet;
                int initialState2 = ChooseLoginTypeBottomSheet.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(chooseLoginTypeBottomSheet2, "this$0");
                // Clearing first means the fingerprint choice is the only selection left after
                // this click.
                chooseLoginTypeBottomSheet2.clearSelection();
                chooseLoginTypeBottomSheet2.setSelectedLoginType("FINGERPRINT");
                ChooseLoginTypeBottomSheetBinding binding = chooseLoginTypeBottomSheet2.binding;
                // A null binding throws here instead of touching the radio button, so this branch
                // needs the sheet's view binding to be set.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((StyleableRadioButton) binding.fingerprintRadioButton).performClick();
                return;
        }
    }
}
