package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.symeLia;

import androidx.lifecycle.Observer;

import app.core2.OperationResult;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observer whose type picks the stream. Type 0 handles currency codes, type 1 reports errors only,
 * type 2 handles order deletion, and any other value handles order sending.
 */
public final class SymeLiaObserver implements Observer {
    public final int type;
    public final SymeLiaFragment fragment;

    public SymeLiaObserver(SymeLiaFragment symeLiaFragment, int type) {
        this.type = type;
        this.fragment = symeLiaFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                SymeLiaFragment symeLiaFragment = this.fragment;
                OperationResult operationResult = (OperationResult) obj;
                Intrinsics.checkNotNullParameter(symeLiaFragment, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    List list = (List) ((OperationResult.Success) operationResult).value;
                    // The codes are stored before the "FRN" server orders request is issued. A
                    // null list stores nothing and requests nothing.
                    if (list != null) {
                        symeLiaFragment.currencyCodes = list;
                        symeLiaFragment.getOrdersViewModel().getServerOrders("FRN");
                        return;
                    }
                    return;
                } else if (operationResult instanceof OperationResult.Error) {
                    // Every branch routes errors through showError.
                    symeLiaFragment.showError(((OperationResult.Error) operationResult).error);
                    return;
                } else if (operationResult instanceof OperationResult.Loading) {
                    symeLiaFragment.showProgress();
                    return;
                } else {
                    return;
                }
            case 1:
                SymeLiaFragment symeLiaFragment2 = this.fragment;
                OperationResult operationResult2 = (OperationResult) obj;
                Intrinsics.checkNotNullParameter(symeLiaFragment2, "this$0");
                // This branch reacts only to errors. Success and loading results are ignored.
                if (operationResult2 instanceof OperationResult.Error) {
                    symeLiaFragment2.showError(((OperationResult.Error) operationResult2).error);
                    return;
                }
                return;
            case 2:
                SymeLiaFragment symeLiaFragment3 = this.fragment;
                OperationResult operationResult3 = (OperationResult) obj;
                Intrinsics.checkNotNullParameter(symeLiaFragment3, "this$0");
                if (operationResult3 instanceof OperationResult.Success) {
                    // The loader is hidden before the info sheet is shown. Loading results are not
                    // handled in this branch or in the send branch.
                    symeLiaFragment3.hideLoader();
                    BottomSheetUtilsKt.createSuccessAlertBottomSheetDialog(symeLiaFragment3.getLanguageApi().translate("General", "bottomSheetSuccess"), symeLiaFragment3.getLanguageApi().translate("Orders", "deleteSuccess"), symeLiaFragment3.getLanguageApi().translate("General", "ok"), "img_izvrseno.png").show(symeLiaFragment3.getChildFragmentManager(), "");
                    return;
                } else if (operationResult3 instanceof OperationResult.Error) {
                    symeLiaFragment3.showError(((OperationResult.Error) operationResult3).error);
                    return;
                } else {
                    return;
                }
            default:
                SymeLiaFragment symeLiaFragment4 = this.fragment;
                OperationResult operationResult4 = (OperationResult) obj;
                Intrinsics.checkNotNullParameter(symeLiaFragment4, "this$0");
                if (operationResult4 instanceof OperationResult.Success) {
                    symeLiaFragment4.hideLoader();
                    // Unlike the delete sheet, the send sheet carries an action built from the
                    // fragment.
                    BottomSheetUtilsKt.createSuccessAlertBottomSheetDialog(symeLiaFragment4.getLanguageApi().translate("General", "bottomSheetSuccess"), symeLiaFragment4.getLanguageApi().translate("Orders", "sendSuccess"), symeLiaFragment4.getLanguageApi().translate("General", "ok"), "img_izvrseno.png", new SendServerOrderSuccessAction(symeLiaFragment4)).show(symeLiaFragment4.getChildFragmentManager(), "");
                    return;
                } else if (operationResult4 instanceof OperationResult.Error) {
                    symeLiaFragment4.showError(((OperationResult.Error) operationResult4).error);
                    return;
                } else {
                    return;
                }
        }
    }
}
