/*
 * Reacts to two package-related results for the fragment, choosing the branch by an int fixed at
 * construction. Type 0 only reports errors through the fragment and ignores Success and Loading.
 * Any other value treats Success as a finished send: it hides loading and shows a success sheet
 * whose action returns control to the fragment, and it passes errors to the same error display.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.lanviVik;

import androidx.lifecycle.Observer;

import app.core2.OperationResult;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class LanviVikResultObserver implements Observer {
    // Selects which observed result this instance handles
    public final int type;
    public final LanviVikFragment fragment;

    /**
     * As in the other observers, 0 selects the error-only branch and every other value selects the
     * send-result branch.
     */
    public LanviVikResultObserver(LanviVikFragment lanviVikFragment, int type) {
        this.type = type;
        this.fragment = lanviVikFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        LanviVikFragment lanviVikFragment = this.fragment;
        OperationResult operationResult = (OperationResult) obj;
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(lanviVikFragment, "this$0");
                // This branch never hides or shows loading, so clearing the indicator after an
                // error is left to showError.
                if (operationResult instanceof OperationResult.Error) {
                    lanviVikFragment.showError(((OperationResult.Error) operationResult).error);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(lanviVikFragment, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    lanviVikFragment.hideLoading();
                    // The success sheet uses a bundled image file name, and its action gets the
                    // fragment so it can continue after the user closes the sheet.
                    BottomSheetUtilsKt.createSuccessAlertBottomSheetDialog(lanviVikFragment.getLanguageApi().getTranslation("General", "bottomSheetSuccess"), lanviVikFragment.getLanguageApi().getTranslation("Packages", "sendSuccess"), lanviVikFragment.getLanguageApi().getTranslation("General", "ok"), "img_izvrseno.png", new SendOrderPackageSuccessAction(lanviVikFragment)).show(lanviVikFragment.getChildFragmentManager(), "");
                    return;
                } else if (operationResult instanceof OperationResult.Error) {
                    lanviVikFragment.showError(((OperationResult.Error) operationResult).error);
                    return;
                } else {
                    // Loading and any other result subtype are ignored, so this branch never shows
                    // the loading indicator itself.
                    return;
                }
        }
    }
}
