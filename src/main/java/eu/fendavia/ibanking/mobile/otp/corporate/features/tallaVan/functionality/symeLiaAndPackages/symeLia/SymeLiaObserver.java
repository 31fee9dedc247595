/*
 * Reacts to four order-related LiveData streams of the foreign-orders screen, with the int type
 * choosing which one. Type 0 stores a loaded list as the fragment's currency codes and only then
 * requests the "FRN" server orders. Type 1 only reports errors. Types 2 and above show a success
 * sheet for a delete or a send respectively, and every stream reports errors through the
 * fragment's showError.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.symeLia;

import androidx.lifecycle.Observer;

import app.core2.OperationResult;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SymeLiaObserver implements Observer {
    /**
     * Chooses the stream: 0 is currency codes, 1 reports errors only, 2 is delete, and every other
     * value is send.
     */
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
                OperationResult operationResult = (OperationResult) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    List list = (List) ((OperationResult.Success) operationResult).value;
                    // A null list stores nothing and does not request server orders.
                    if (list != null) {
                        fragment.currencyCodes = list;
                        // Server orders are requested only after the codes are stored, which keeps
                        // the codes ready before the orders arrive.
                        fragment.getOrdersViewModel().getServerOrders("FRN");
                        return;
                    }
                    return;
                } else if (operationResult instanceof OperationResult.Error) {
                    fragment.showError(((OperationResult.Error) operationResult).error);
                    return;
                } else if (operationResult instanceof OperationResult.Loading) {
                    // Only this stream shows progress on Loading; the other streams ignore it.
                    fragment.showProgress();
                    return;
                } else {
                    return;
                }
            case 1:
                OperationResult operationResult2 = (OperationResult) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Success and Loading are both ignored for this stream.
                if (operationResult2 instanceof OperationResult.Error) {
                    fragment.showError(((OperationResult.Error) operationResult2).error);
                    return;
                }
                return;
            case 2:
                OperationResult operationResult3 = (OperationResult) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (operationResult3 instanceof OperationResult.Success) {
                    // The loader is hidden before the delete-success sheet opens.
                    fragment.hideLoader();
                    BottomSheetUtilsKt.createSuccessAlertBottomSheetDialog(fragment.getLanguageApi().translate("General", "bottomSheetSuccess"), fragment.getLanguageApi().translate("Orders", "deleteSuccess"), fragment.getLanguageApi().translate("General", "ok"), "img_izvrseno.png").show(fragment.getChildFragmentManager(), "");
                    return;
                } else if (operationResult3 instanceof OperationResult.Error) {
                    fragment.showError(((OperationResult.Error) operationResult3).error);
                    return;
                } else {
                    return;
                }
            default:
                OperationResult operationResult4 = (OperationResult) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (operationResult4 instanceof OperationResult.Success) {
                    fragment.hideLoader();
                    // Unlike the delete sheet, this one carries SendServerOrderSuccessAction,
                    // which gets the fragment to act on after a send.
                    BottomSheetUtilsKt.createSuccessAlertBottomSheetDialog(fragment.getLanguageApi().translate("General", "bottomSheetSuccess"), fragment.getLanguageApi().translate("Orders", "sendSuccess"), fragment.getLanguageApi().translate("General", "ok"), "img_izvrseno.png", new SendServerOrderSuccessAction(fragment)).show(fragment.getChildFragmentManager(), "");
                    return;
                } else if (operationResult4 instanceof OperationResult.Error) {
                    fragment.showError(((OperationResult.Error) operationResult4).error);
                    return;
                } else {
                    return;
                }
        }
    }
}
