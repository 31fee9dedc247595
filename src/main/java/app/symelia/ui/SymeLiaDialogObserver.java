/*
 * Reacts to OperationResult values for a SymeLiaFragment, and the branch number fixed at
 * construction chooses one of three kinds of result to handle. Branch 0 drives the order list
 * through its loading, empty, error and filled states. Branch 1 reports a successful copy or date
 * change in a success bottom sheet. Any other branch takes commission data, parses the order
 * envelope stored in the fragment's OrdersViewModel and opens the confirmation screen with the
 * first authentication type code.
 */
package app.symelia.ui;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import androidx.navigation.fragment.NavHostFragment;
import app.core2.OperationResult;
import app.nav.symelia.SymeLiaToConfirmationDirections;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.symeLia.SymeLiaFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PaymentOrderOrder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SymeLiaDialogObserver implements Observer {
    /**
     * Chooses the handling in onChanged: 0 for the order list, 1 for copy or date change results,
     * and any other value for commission data.
     */
    public final int branch;
    public final SymeLiaFragment fragment;

    public SymeLiaDialogObserver(SymeLiaFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        CommissionData.AuthenticationType authenticationType;
        String authenticationTypeCode;
        // The cast assumes every value posted to the observed source is an OperationResult; any
        // other type throws ClassCastException.
        OperationResult operationResult = (OperationResult) value;
        // authenticationCode stays null unless the commission data yields an authentication type code; the
        // confirmation screen then receives null.
        String authenticationCode = null;
        switch (this.branch) {
            case 0:
                SymeLiaFragment symeLiaFragment = this.fragment;
                Intrinsics.checkNotNullParameter(symeLiaFragment, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    List list = (List) ((OperationResult.Success) operationResult).value;
                    // A null list and an empty list are treated alike: the empty state is shown,
                    // the recycler view is set up with null, and showOrders is not called.
                    if (list == null || list.isEmpty()) {
                        symeLiaFragment.showEmpty();
                        symeLiaFragment.setupRecyclerView(null);
                        return;
                    }
                    symeLiaFragment.showOrders(list);
                } else if (operationResult instanceof OperationResult.Error) {
                    OperationResult.Error error = (OperationResult.Error) operationResult;
                    Intrinsics.checkNotNullParameter(error.error, "error");
                    symeLiaFragment.hideLoading();
                    symeLiaFragment.handleNetworkError(error.error);
                } else if (operationResult instanceof OperationResult.Loading) {
                    // Any other OperationResult subtype passes through this branch with no action.
                    symeLiaFragment.showLoading();
                }
                return;
            case 1:
                SymeLiaFragment symeLiaFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(symeLiaFragment2, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    String resultType = (String) ((OperationResult.Success) operationResult).value;
                    symeLiaFragment2.hideLoading();
                    // A null result type hides loading but shows no dialog.
                    if (resultType != null) {
                        // Only the exact string UploadNewServer selects the copy message; any
                        // other non-null value gets the date change text instead.
                        BottomSheetUtilsKt.createSuccessAlertBottomSheetDialog(symeLiaFragment2.getLanguageApi().getText("General", "bottomSheetSuccess"), Intrinsics.areEqual(resultType, "UploadNewServer") ? symeLiaFragment2.getLanguageApi().getText("Orders", "successfulCopy") : symeLiaFragment2.getLanguageApi().getText("Orders", "successfulDateChange"), symeLiaFragment2.getLanguageApi().getText("General", "ok"), "img_izvrseno.png").show(symeLiaFragment2.getChildFragmentManager(), "");
                        return;
                    }
                    return;
                } else if (operationResult instanceof OperationResult.Error) {
                    // In this branch errors go to showError rather than to handleNetworkError as
                    // in branch 0.
                    symeLiaFragment2.showError(((OperationResult.Error) operationResult).error);
                    return;
                } else {
                    // Loading and any other states are ignored here, so this branch never shows a
                    // loading indicator.
                    return;
                }
            default:
                SymeLiaFragment symeLiaFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(symeLiaFragment3, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    CommissionData commissionData = (CommissionData) ((OperationResult.Success) operationResult).value;
                    symeLiaFragment3.hideLoading();
                    // Null commission data leaves loading hidden and navigates nowhere.
                    if (commissionData != null) {
                        NavController navController = NavHostFragment.findNavController(symeLiaFragment3);
                        String orderEnvelope = symeLiaFragment3.getOrdersViewModel().orderEnvelope;
                        // orderEnvelope is set by SymeLiaObserver branch 2 just before it
                        // requests commission. If it is unset here, this branch throws rather than
                        // navigating.
                        if (orderEnvelope != null) {
                            // The stored XML envelope is parsed back into the order that the
                            // confirmation screen receives.
                            PaymentOrderOrder order = PaymentOrderOrder.OrderParser.fromOrderXml(orderEnvelope);
                            List<CommissionData.AuthenticationType> authenticationTypes = commissionData.getAuthenticationTypes();
                            // Only the first authentication type is read; a null or empty list, a
                            // null first entry or a null code leaves authenticationCode null.
                            if (!(authenticationTypes == null || authenticationTypes.isEmpty() || (authenticationType = authenticationTypes.get(0)) == null || (authenticationTypeCode = authenticationType.getAuthenticationTypeCode()) == null)) {
                                authenticationCode = authenticationTypeCode;
                            }
                            // Apart from the order, the commission data and the authentication
                            // code, the arguments are fixed: null, the FRN code also used for the
                            // commission request, false and 0.
                            SymeLiaToConfirmationDirections directions = new SymeLiaToConfirmationDirections(order, commissionData, null, authenticationCode, "FRN", false, 0);
                            navController.navigate(directions);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("orderEnvelope");
                            // The call above always throws, so this statement is never reached.
                            throw null;
                        }
                    }
                } else if (operationResult instanceof OperationResult.Error) {
                    symeLiaFragment3.showError(((OperationResult.Error) operationResult).error);
                    return;
                } else {
                    // Loading results are ignored in this branch.
                    return;
                }
                return;
        }
    }
}
