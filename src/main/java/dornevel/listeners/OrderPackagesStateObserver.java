/*
 * Reacts to results on the packages screen, one instance per LiveData, with the constructor's type
 * choosing the meaning. Type 0 renders the package list or the empty state, type 1 confirms a
 * deletion with a success sheet, and any other value opens the signatures screen with the returned
 * preview. Errors go to handleNetworkError in branch 0 and to showError in the others. Only branch
 * 0 reacts to Loading.
 */
package dornevel.listeners;

import androidx.lifecycle.Observer;

import androidx.navigation.fragment.NavHostFragment;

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

public final class OrderPackagesStateObserver implements Observer {
    public final PackagesFragment fragment;
    public final int type;

    public OrderPackagesStateObserver(PackagesFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Starts true and is cleared only for a non-null, non-empty list, so null and empty both
        // count as empty.
        boolean isEmpty = true;
        switch (this.type) {
            case 0:
                OperationResult packagesResult = (OperationResult) value;
                // Throws NullPointerException if built with a null fragment. Like the other
                // branches, it casts value to OperationResult, so the observed LiveData must emit
                // that type, and untested states are ignored.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (packagesResult instanceof OperationResult.Success) {
                    List packages = (List) ((OperationResult.Success) packagesResult).value;
                    if (packages != null && !packages.isEmpty()) {
                        isEmpty = false;
                    }
                    if (isEmpty) {
                        fragment.showEmpty();
                        // The empty state rebuilds the list view with null instead of calling
                        // displayPackages.
                        fragment.setupRecyclerView(null);
                        return;
                    }
                    fragment.displayPackages(packages);
                    return;
                } else if (packagesResult instanceof OperationResult.Error) {
                    NetworkError error = ((OperationResult.Error) packagesResult).error;
                    // A null error payload throws NullPointerException here. Otherwise loading is
                    // hidden before handleNetworkError receives the error.
                    Intrinsics.checkNotNullParameter(error, "error");
                    fragment.hideLoading();
                    fragment.handleNetworkError(error);
                    return;
                } else if (packagesResult instanceof OperationResult.Loading) {
                    fragment.showLoading();
                    return;
                } else {
                    return;
                }
            case 1:
                OperationResult deleteResult = (OperationResult) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (deleteResult instanceof OperationResult.Success) {
                    DeleteOrderPackagesV4Response response = (DeleteOrderPackagesV4Response) ((OperationResult.Success) deleteResult).value;
                    fragment.hideLoading();
                    // The success sheet takes its title and button texts from the "General"
                    // section and its message from the "Packages" key "deleteSuccess" in the
                    // language API.
                    BottomSheetUtilsKt.createSuccessAlertBottomSheetDialog(fragment.getLanguageApi().getString("General", "bottomSheetSuccess"), fragment.getLanguageApi().getString("Packages", "deleteSuccess"), fragment.getLanguageApi().getString("General", "ok"), "img_izvrseno.png").show(fragment.getChildFragmentManager(), "");
                    return;
                } else if (deleteResult instanceof OperationResult.Error) {
                    fragment.showError(((OperationResult.Error) deleteResult).error);
                    return;
                } else {
                    return;
                }
            default:
                OperationResult previewResult = (OperationResult) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (previewResult instanceof OperationResult.Success) {
                    GetOrderSignaturePreviewV4Response preview = (GetOrderSignaturePreviewV4Response) ((OperationResult.Success) previewResult).value;
                    fragment.hideLoading();
                    // A null preview only hides loading: no navigation happens and no error is
                    // shown.
                    if (preview != null) {
                        // The preview's tab is set to 1 before it is handed to the navigation
                        // action, so the signatures screen receives the already-modified object.
                        preview.setTab(1);
                        NavHostFragment.findNavController(fragment).navigate(new ActionDorneVelListToSignaturesFragment(preview, false));
                        return;
                    }
                    return;
                } else if (previewResult instanceof OperationResult.Error) {
                    fragment.showError(((OperationResult.Error) previewResult).error);
                    return;
                } else {
                    return;
                }
        }
    }
}
