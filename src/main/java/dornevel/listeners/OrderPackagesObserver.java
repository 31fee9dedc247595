package dornevel.listeners;

import androidx.lifecycle.Observer;

import lifecycle.LifecycleScopes;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.packages.PackagesFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetPackageAuthorizationTypeV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.OrderPackageResetDatesV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;

import java.util.List;

import app.core2.OperationResult;
import app.network.NetworkError;

import kotlin.jvm.internal.Intrinsics;

import orders.ActionDorneVelListToConfirmationFragment;

/**
 * One observer class serves three LiveData streams of the packages screen. The constructor's type
 * picks the branch: 0 for the package list, 1 for the reset-dates result, and any other value for
 * the package authorization-type result.
 */
public final class OrderPackagesObserver implements Observer {
    public final PackagesFragment fragment;
    public final int type;

    public OrderPackagesObserver(PackagesFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Every branch casts obj to OperationResult, so an instance must only observe a LiveData
        // emitting that type. States a branch does not test for are ignored.
        switch (this.type) {
            case 0:
                PackagesFragment fragment = this.fragment;
                OperationResult operationResult = (OperationResult) obj;
                int defaultId = PackagesFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    List list = (List) ((OperationResult.Success) operationResult).value;
                    // A null success value keeps the previously stored packages and skips the view
                    // model notification.
                    if (list != null) {
                        // The list is stored on the fragment before the view model is notified.
                        fragment.currencies = list;
                        fragment.getPackagesViewModel().getOrderPackages();
                        return;
                    }
                    return;
                } else if (operationResult instanceof OperationResult.Error) {
                    fragment.showError(((OperationResult.Error) operationResult).error);
                    return;
                } else if (operationResult instanceof OperationResult.Loading) {
                    // Only this stream shows loading. The other two branches hide it on success
                    // but never show it.
                    fragment.showLoading();
                    return;
                } else {
                    return;
                }
            case 1:
                PackagesFragment fragment2 = this.fragment;
                OperationResult operationResult2 = (OperationResult) obj;
                int defaultId2 = PackagesFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                if (operationResult2 instanceof OperationResult.Success) {
                    OrderPackageResetDatesV4Response it = (OrderPackageResetDatesV4Response) ((OperationResult.Success) operationResult2).value;
                    // Loading is hidden before the success sheet appears. The response body itself
                    // is not read.
                    fragment2.hideLoading();
                    BottomSheetUtilsKt.createSuccessAlertBottomSheetDialog(fragment2.getLanguageApi().getString("General", "bottomSheetSuccess"), fragment2.getLanguageApi().getString("Orders", "successfulDateChange"), fragment2.getLanguageApi().getString("General", "ok"), "img_izvrseno.png").show(fragment2.getChildFragmentManager(), "");
                    return;
                } else if (operationResult2 instanceof OperationResult.Error) {
                    fragment2.showError(((OperationResult.Error) operationResult2).error);
                    return;
                } else {
                    return;
                }
            default:
                PackagesFragment fragment3 = this.fragment;
                OperationResult operationResult3 = (OperationResult) obj;
                int defaultId3 = PackagesFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                if (operationResult3 instanceof OperationResult.Success) {
                    List list2 = (List) ((OperationResult.Success) operationResult3).value;
                    fragment3.hideLoading();
                    if (list2 != null && !list2.isEmpty()) {
                        // Only the first element's authentication type code is used. It is passed
                        // with the view model's current order packages to the confirmation screen.
                        LifecycleScopes.findNavController(fragment3).navigate(new ActionDorneVelListToConfirmationFragment(null, null, fragment3.getPackagesViewModel().currentPackage(), ((GetPackageAuthorizationTypeV4Response) list2.get(0)).getAuthenticationTypeCode(), "", true, 1));
                        return;
                    }
                    fragment3.showError(new NetworkError());
                    return;
                } else if (operationResult3 instanceof OperationResult.Error) {
                    fragment3.showError(((OperationResult.Error) operationResult3).error);
                    return;
                } else {
                    return;
                }
        }
    }
}
