/*
 * Reacts to three kinds of OperationResult for the orders screen and drives OrdersFragment from
 * them: the order list, the outcome of an edit, and commission data for sending an order. The kind
 * given at construction picks the branch, so each instance handles only the stream that matches
 * its kind. Success results update the view or navigate, and Error results pass the NetworkError
 * to the fragment. A Loading state is shown only for the order list. The commission branch reads
 * orderEnvelope and orderType from the shared OrdersViewModel, which OrderEditObserver's download
 * branch stores before it requests the commission.
 */
package app.orders;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import androidx.navigation.fragment.NavHostFragment;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.OrdersFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PaymentOrderOrder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;

import app.network.NetworkError;

import java.util.Collection;
import java.util.List;

import app.core2.OperationResult;

import kotlin.jvm.internal.Intrinsics;

import orders.ActionDorneVelListToConfirmationFragment;

public final class OrderActionObserver implements Observer {
    // Selects which of the fragment's results this observer handles.
    public final int kind;
    public final OrdersFragment fragment;

    public OrderActionObserver(OrdersFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        String authenticationTypeCode = null;
        OrdersFragment ordersFragment = this.fragment;
        // Kind 0 handles the order list, kind 1 the edit result, and any other value the
        // commission result.
        switch (this.kind) {
            case 0:
                OperationResult ordersResult = (OperationResult) value;
                // Throws if the observer was built with a null fragment.
                Intrinsics.checkNotNullParameter(ordersFragment, "this$0");
                if (ordersResult instanceof OperationResult.Success) {
                    Collection list = (List) ((OperationResult.Success) ordersResult).value;
                    // A null list is treated like an empty one: the empty state is shown and the
                    // adapter is set up with no items.
                    if (list == null || list.isEmpty()) {
                        ordersFragment.showEmpty();
                        ordersFragment.setupAdapter(null);
                    } else {
                        ordersFragment.showOrders((List) list);
                    }
                } else if (ordersResult instanceof OperationResult.Error) {
                    NetworkError networkError = ((OperationResult.Error) ordersResult).error;
                    Intrinsics.checkNotNullParameter(networkError, "error");
                    // Loading is hidden before the error is handled, because an earlier Loading
                    // result on this stream may have shown it.
                    ordersFragment.hideLoading();
                    ordersFragment.handleNetworkError(networkError);
                } else if (ordersResult instanceof OperationResult.Loading) {
                    ordersFragment.showLoading();
                }
                break;
            case 1:
                OperationResult editResult = (OperationResult) value;
                Intrinsics.checkNotNullParameter(ordersFragment, "this$0");
                if (editResult instanceof OperationResult.Success) {
                    // The success value is a String naming what was done; when it is null, loading
                    // is hidden and no dialog is shown.
                    String resultType = (String) ((OperationResult.Success) editResult).value;
                    ordersFragment.hideLoading();
                    if (resultType != null) {
                        // "UploadNewServer" selects the successfulCopy text; any other non-null
                        // value selects successfulDateChange.
                        BottomSheetUtilsKt.createSuccessAlertBottomSheetDialog(ordersFragment.getLanguageApi().getText("General", "bottomSheetSuccess"), Intrinsics.areEqual(resultType, "UploadNewServer") ? ordersFragment.getLanguageApi().getText("Orders", "successfulCopy") : ordersFragment.getLanguageApi().getText("Orders", "successfulDateChange"), ordersFragment.getLanguageApi().getText("General", "ok"), "img_izvrseno.png").show(ordersFragment.getChildFragmentManager(), "");
                    }
                } else if (editResult instanceof OperationResult.Error) {
                    NetworkError networkError = ((OperationResult.Error) editResult).error;
                    // Unlike the list branch, this branch does not call hideLoading itself before
                    // showError.
                    ordersFragment.showError(networkError);
                }
                break;
            default:
                OperationResult commissionResult = (OperationResult) value;
                Intrinsics.checkNotNullParameter(ordersFragment, "this$0");
                if (commissionResult instanceof OperationResult.Success) {
                    CommissionData commissionData = (CommissionData) ((OperationResult.Success) commissionResult).value;
                    ordersFragment.hideLoading();
                    // A null CommissionData hides loading but neither navigates nor reports
                    // anything.
                    if (commissionData != null) {
                        NavController navController = NavHostFragment.findNavController(ordersFragment);
                        String orderEnvelope = ordersFragment.getOrdersViewModel().orderEnvelope;
                        if (orderEnvelope != null) {
                            // The stored envelope is parsed back into an order object so the
                            // confirmation screen receives it together with the commission.
                            PaymentOrderOrder parsedOrder = PaymentOrderOrder.OrderParser.fromOrderXml(orderEnvelope);
                            List<CommissionData.AuthenticationType> authenticationTypes = commissionData.getAuthenticationTypes();
                            if (authenticationTypes != null && !authenticationTypes.isEmpty()) {
                                // Only the first authentication type is used; a null or empty list
                                // or a null first entry leaves the code null.
                                CommissionData.AuthenticationType authenticationType = authenticationTypes.get(0);
                                if (authenticationType != null) {
                                    authenticationTypeCode = authenticationType.getAuthenticationTypeCode();
                                }
                            }
                            // The order type stored with the envelope goes to confirmation, as it
                            // went to the commission request.
                            navController.navigate(new ActionDorneVelListToConfirmationFragment(parsedOrder, commissionData, null, authenticationTypeCode, ordersFragment.getOrdersViewModel().orderType, true, 0));
                        } else {
                            // If orderEnvelope was never set, this throws
                            // UninitializedPropertyAccessException, so the throw null line is
                            // never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("orderEnvelope");
                            throw null;
                        }
                    }
                } else if (commissionResult instanceof OperationResult.Error) {
                    NetworkError networkError = ((OperationResult.Error) commissionResult).error;
                    ordersFragment.showError(networkError);
                }
                break;
        }
    }
}
