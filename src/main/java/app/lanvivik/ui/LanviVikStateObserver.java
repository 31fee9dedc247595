/*
 * Reacts to OperationResult updates on the package list fragment. The kind value fixed at
 * construction picks one of three streams: currency codes, a date reset, or package authorization
 * types. The currency branch chains into the package fetch. The authorization branch moves on to
 * the confirmation screen.
 */
package app.lanvivik.ui;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import androidx.navigation.fragment.NavHostFragment;
import app.core2.OperationResult;


import app.nav.symelia.SymeLiaToConfirmationDirections;

import kotlin.jvm.internal.Intrinsics;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.lanviVik.LanviVikFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderPackagesV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetPackageAuthorizationTypeV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.OrderPackageResetDatesV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;

import java.util.List;

public final class LanviVikStateObserver implements Observer {
    /**
     * 0 selects currency handling and 1 selects date-reset handling; any other value uses the
     * authorization-type handling in the default branch.
     */
    public final int kind;
    public final LanviVikFragment fragment;

    public LanviVikStateObserver(LanviVikFragment lanviVikFragment, int kind) {
        this.kind = kind;
        this.fragment = lanviVikFragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                LanviVikFragment fragment = this.fragment;
                // A null value fails every instanceof test, so nothing happens.
                OperationResult result = (OperationResult) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result instanceof OperationResult.Success) {
                    List packages = (List) ((OperationResult.Success) result).value;
                    // Any non-null list, including an empty one, is stored on the fragment before
                    // the package request is started, so it is already set when that request is
                    // issued; loading is not hidden here.
                    if (packages != null) {
                        fragment.currencyCodes = packages;
                        fragment.getPackagesViewModel().getOrderPackages();
                    }
                } else if (result instanceof OperationResult.Error) {
                    fragment.showError(((OperationResult.Error) result).error);
                } else if (result instanceof OperationResult.Loading) {
                    fragment.showLoading();
                }
                return;
            }
            // Only Success and Error are handled; Loading updates are ignored.
            case 1: {
                LanviVikFragment fragment = this.fragment;
                OperationResult result = (OperationResult) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result instanceof OperationResult.Success) {
                    OrderPackageResetDatesV4Response response = (OrderPackageResetDatesV4Response) ((OperationResult.Success) result).value;
                    fragment.hideLoading();
                    // Shows a localized success sheet whose message text comes from the "Orders"
                    // section, in the child fragment manager under an empty tag.
                    BottomSheetUtilsKt.createSuccessAlertBottomSheetDialog(fragment.getLanguageApi().getText("General", "bottomSheetSuccess"),
                            fragment.getLanguageApi().getText("Orders", "successfulDateChange"),
                            fragment.getLanguageApi().getText("General", "ok"), "img_izvrseno.png").show(fragment.getChildFragmentManager(), "");
                } else if (result instanceof OperationResult.Error) {
                    // This error path shows the error without calling hideLoading.
                    fragment.showError(((OperationResult.Error) result).error);
                }
                return;
            }
            default: {
                LanviVikFragment fragment = this.fragment;
                OperationResult result = (OperationResult) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result instanceof OperationResult.Success) {
                    List authorizationTypes = (List) ((OperationResult.Success) result).value;
                    fragment.hideLoading();
                    // A null or empty list only hides loading and does not navigate.
                    if (authorizationTypes != null && !authorizationTypes.isEmpty()) {
                        NavController controller = NavHostFragment.findNavController(fragment);
                        // Only the first authorization type is read; any later entries are
                        // ignored.
                        String authenticationTypeCode = ((GetPackageAuthorizationTypeV4Response) authorizationTypes.get(0))
                                .getAuthenticationTypeCode();
                        // The package comes from the packages view model's current selection, not
                        // from this update.
                        GetOrderPackagesV4Response selectedPackage = fragment.getPackagesViewModel().currentPackage();
                        // The confirmation screen gets this package and authentication code; the
                        // other arguments are two nulls, an empty string, false and 1.
                        controller.navigate(new SymeLiaToConfirmationDirections(null, null, selectedPackage, authenticationTypeCode, "", false, 1));
                    }
                } else if (result instanceof OperationResult.Error) {
                    fragment.showError(((OperationResult.Error) result).error);
                }
                return;
            }
        }
    }
}
