/*
 * Reacts to operation results for the packages screen, with the type given at construction
 * choosing one of two behaviours of the same class. Both show an error result through the
 * fragment's showError. Only the non-zero type hides progress on success and then opens a
 * translated success sheet.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.packages;

import androidx.lifecycle.Observer;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;


import app.core2.OperationResult;

import kotlin.jvm.internal.Intrinsics;

public final class PackagesResultObserver implements Observer {
    // 0 handles only errors, any other value handles the send-to-core result
    public final int type;
    public final PackagesFragment fragment;

    public PackagesResultObserver(PackagesFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        OperationResult operationResult = (OperationResult) value;
        switch (this.type) {
            case 0:
                PackagesFragment packagesFragment = this.fragment;
                Intrinsics.checkNotNullParameter(packagesFragment, "this$0");
                // In this branch Success and every other non-error result are ignored, and
                // progress is never hidden.
                if (operationResult instanceof OperationResult.Error) {
                    packagesFragment.showError(((OperationResult.Error) operationResult).error);
                    return;
                }
                return;
            default:
                PackagesFragment packagesFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(packagesFragment2, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    packagesFragment2.hideProgress();
                    // The sheet uses translated title, message and OK text plus a named image, and
                    // is given an OnSendOrderPackageToCoreSuccessCallback built on the same
                    // fragment.
                    BottomSheetUtilsKt.createSuccessAlertBottomSheetDialog(packagesFragment2.getLanguageApi().getTranslation("General", "bottomSheetSuccess"), packagesFragment2.getLanguageApi().getTranslation("Packages", "sendSuccess"), packagesFragment2.getLanguageApi().getTranslation("General", "ok"), "img_izvrseno.png", new OnSendOrderPackageToCoreSuccessCallback(packagesFragment2)).show(packagesFragment2.getChildFragmentManager(), "");
                    return;
                } else if (operationResult instanceof OperationResult.Error) {
                    packagesFragment2.showError(((OperationResult.Error) operationResult).error);
                    return;
                } else {
                    return;
                }
        }
    }
}
