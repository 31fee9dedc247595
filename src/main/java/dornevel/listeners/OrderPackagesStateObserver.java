package dornevel.listeners;

import androidx.lifecycle.Observer;

import lifecycle.LifecycleScopes;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.packages.PackagesFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.DeleteOrderPackagesV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderSignaturePreviewV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;

import java.util.List;

import app.core2.OperationResult;

import app.network.NetworkError;

import kotlin.jvm.internal.Intrinsics;

import orders.ActionDorneVelListToSignaturesFragment;

/**
 * This class follows the same pattern as OrderPackagesObserver. Type 0 handles the package list, 1
 * the delete result, and any other value the signature preview.
 */
public final class OrderPackagesStateObserver implements Observer {
    public final PackagesFragment fragment;
    public final int type;

    public OrderPackagesStateObserver(PackagesFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // This starts as true, so a null list and an empty list both lead to the empty state. Only
        // a non-empty list clears it.
        boolean isEmpty = true;
        switch (this.type) {
            case 0:
                PackagesFragment fragment = this.fragment;
                OperationResult result = (OperationResult) obj;
                int defaultId = PackagesFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result instanceof OperationResult.Success) {
                    List list = (List) ((OperationResult.Success) result).value;
                    if (list != null && !list.isEmpty()) {
                        isEmpty = false;
                    }
                    if (isEmpty) {
                        fragment.showEmpty();
                        // The recycler is still set up, with null instead of a list, whenever the
                        // empty state is shown.
                        fragment.setupRecyclerView(null);
                        return;
                    }
                    fragment.displayPackages((List) list);
                    return;
                } else if (result instanceof OperationResult.Error) {
                    NetworkError error = ((OperationResult.Error) result).error;
                    Intrinsics.checkNotNullParameter(error, "error");
                    // Errors on this stream hide loading and go through handleNetworkError. The
                    // other branches call showError instead.
                    fragment.hideLoading();
                    fragment.handleNetworkError(error);
                    return;
                } else if (result instanceof OperationResult.Loading) {
                    fragment.showLoading();
                    return;
                } else {
                    return;
                }
            case 1:
                PackagesFragment fragment2 = this.fragment;
                OperationResult result2 = (OperationResult) obj;
                int defaultId2 = PackagesFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                if (result2 instanceof OperationResult.Success) {
                    DeleteOrderPackagesV4Response response = (DeleteOrderPackagesV4Response) ((OperationResult.Success) result2).value;
                    fragment2.hideLoading();
                    // The delete success text comes from the "Packages" section. The reset-dates
                    // success in OrderPackagesObserver uses "Orders".
                    BottomSheetUtilsKt.createSuccessAlertBottomSheetDialog(fragment2.getLanguageApi().getString("General", "bottomSheetSuccess"), fragment2.getLanguageApi().getString("Packages", "deleteSuccess"), fragment2.getLanguageApi().getString("General", "ok"), "img_izvrseno.png").show(fragment2.getChildFragmentManager(), "");
                    return;
                } else if (result2 instanceof OperationResult.Error) {
                    fragment2.showError(((OperationResult.Error) result2).error);
                    return;
                } else {
                    return;
                }
            default:
                PackagesFragment fragment3 = this.fragment;
                OperationResult operationResult = (OperationResult) obj;
                int defaultId3 = PackagesFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    GetOrderSignaturePreviewV4Response it = (GetOrderSignaturePreviewV4Response) ((OperationResult.Success) operationResult).value;
                    fragment3.hideLoading();
                    // A null preview hides loading but does not navigate.
                    if (it != null) {
                        // Tab 1 is set on the preview object itself before it is passed to the
                        // signatures screen.
                        it.setTab(1);
                        LifecycleScopes.findNavController(fragment3).navigate(new ActionDorneVelListToSignaturesFragment(it, false));
                        return;
                    }
                    return;
                } else if (operationResult instanceof OperationResult.Error) {
                    fragment3.showError(((OperationResult.Error) operationResult).error);
                    return;
                } else {
                    return;
                }
        }
    }
}
