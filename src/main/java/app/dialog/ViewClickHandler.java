/*
 * Click listener shared by two bottom sheets and selected by variant. With 0, target is treated as
 * an AlertBottomSheet and its second action runs. With any other value, target is treated as a
 * VascoCodeResultBottomSheet and is dismissed. target must match the variant, or the cast throws
 * ClassCastException.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ViewClickHandler implements View.OnClickListener {
    public final int variant;
    public final com.google.android.material.bottomsheet.BottomSheetDialogFragment target;

    public ViewClickHandler(com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet, int variant) {
        this.variant = variant;
        this.target = sheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                AlertBottomSheet alertBottomSheet = (AlertBottomSheet) this.target;
                int i = AlertBottomSheet.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(alertBottomSheet, "this$0");
                Function0<Unit> function0 = alertBottomSheet.getSecondAction();
                // With no second action set, the click does nothing, and this branch never
                // dismisses the sheet itself.
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            default:
                VascoCodeResultBottomSheet vascoCodeResultBottomSheet = (VascoCodeResultBottomSheet) this.target;
                int i2 = VascoCodeResultBottomSheet.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(vascoCodeResultBottomSheet, "this$0");
                // Dismissal happens on every click for this variant, with no callback run first.
                vascoCodeResultBottomSheet.dismiss();
                return;
        }
    }
}
