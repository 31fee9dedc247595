/*
 * Reacts to loading results on the packages screen, one observer instance per LiveData, with the
 * constructor's type choosing what a result means. Type 0 stores the returned list as the
 * fragment's currencies and then starts the order-package load. Type 1 handles the reset-dates
 * result, and any other value handles the authorization types before moving to confirmation.
 * Errors go through the fragment's showError in every branch. The fragment is shared state: branch
 * 0 writes its currencies field, and other branches read its view model.
 */
package dornevel.listeners;

import androidx.lifecycle.Observer;

import androidx.navigation.fragment.NavHostFragment;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.packages.PackagesFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetPackageAuthorizationTypeV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.OrderPackageResetDatesV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;

import java.util.List;

import app.core2.OperationResult;
import app.network.NetworkError;

import kotlin.jvm.internal.Intrinsics;

import orders.ActionDorneVelListToConfirmationFragment;

public final class OrderPackagesObserver implements Observer {
    public final PackagesFragment fragment;
    /**
     * Selects the branch in onChanged; every value other than 0 and 1 falls to the
     * authorization-type branch.
     */
    public final int type;

    public OrderPackagesObserver(PackagesFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Every branch casts value to OperationResult, so an instance must only observe a LiveData
        // emitting that type. States a branch does not test for are ignored.
        switch (this.type) {
            case 0:
                OperationResult packagesResult = (OperationResult) value;
                // Throws NullPointerException if the observer was built with a null fragment.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (packagesResult instanceof OperationResult.Success) {
                    List packages = (List) ((OperationResult.Success) packagesResult).value;
                    // A null list is ignored silently: no currencies are stored and the
                    // order-package load is not started.
                    if (packages != null) {
                        fragment.currencies = packages;
                        // Currencies are stored before the load is requested, so they are in place
                        // before the order-package request is issued.
                        fragment.getPackagesViewModel().getOrderPackages();
                        return;
                    }
                    return;
                } else if (packagesResult instanceof OperationResult.Error) {
                    fragment.showError(((OperationResult.Error) packagesResult).error);
                    return;
                } else if (packagesResult instanceof OperationResult.Loading) {
                    fragment.showLoading();
                    return;
                } else {
                    return;
                }
            case 1:
                OperationResult resetDatesResult = (OperationResult) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (resetDatesResult instanceof OperationResult.Success) {
                    OrderPackageResetDatesV4Response response = (OrderPackageResetDatesV4Response) ((OperationResult.Success) resetDatesResult).value;
                    fragment.hideLoading();
                    // Only Success hides loading here. The sheet's texts come from the language
                    // API by section and key, and it is shown on the fragment's child fragment
                    // manager.
                    BottomSheetUtilsKt.createSuccessAlertBottomSheetDialog(fragment.getLanguageApi().getString("General", "bottomSheetSuccess"), fragment.getLanguageApi().getString("Orders", "successfulDateChange"), fragment.getLanguageApi().getString("General", "ok"), "img_izvrseno.png").show(fragment.getChildFragmentManager(), "");
                    return;
                } else if (resetDatesResult instanceof OperationResult.Error) {
                    fragment.showError(((OperationResult.Error) resetDatesResult).error);
                    return;
                } else {
                    return;
                }
            default:
                OperationResult authorizationTypesResult = (OperationResult) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (authorizationTypesResult instanceof OperationResult.Success) {
                    List authorizationTypes = (List) ((OperationResult.Success) authorizationTypesResult).value;
                    fragment.hideLoading();
                    // Only the first authorization type is used. With two entries, for example,
                    // the first one's authentication type code goes into the navigation action
                    // together with the view model's current package.
                    if (authorizationTypes != null && !authorizationTypes.isEmpty()) {
                        NavHostFragment.findNavController(fragment).navigate(new ActionDorneVelListToConfirmationFragment(null, null, fragment.getPackagesViewModel().currentPackage(), ((GetPackageAuthorizationTypeV4Response) authorizationTypes.get(0)).getAuthenticationTypeCode(), "", true, 1));
                        return;
                    }
                    // A successful but null or empty list is reported as a generic NetworkError,
                    // since there is no authorization type to confirm with.
                    fragment.showError(new NetworkError());
                    return;
                } else if (authorizationTypesResult instanceof OperationResult.Error) {
                    fragment.showError(((OperationResult.Error) authorizationTypesResult).error);
                    return;
                } else {
                    return;
                }
        }
    }
}
