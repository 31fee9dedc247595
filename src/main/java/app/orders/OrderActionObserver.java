package app.orders;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import lifecycle.LifecycleScopes;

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

    public OrderActionObserver(OrdersFragment ordersFragment, int i) {
        this.kind = i;
        this.fragment = ordersFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        // Stays null unless the commission data supplies a first authentication type.
        String authenticationTypeCode = null;
        OrdersFragment ordersFragment = this.fragment;
        switch (i) {
            // Result of the order list: Loading shows the spinner, and a null or empty list shows
            // the empty state and clears the adapter.
            case 0:
                OperationResult operationResult = (OperationResult) obj;
                int i2 = OrdersFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(ordersFragment, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    Collection list = (List) ((OperationResult.Success) operationResult).value;
                    if (list == null || list.isEmpty()) {
                        ordersFragment.showEmpty();
                        ordersFragment.setupAdapter(null);
                    } else {
                        ordersFragment.showOrders((List) list);
                    }
                } else if (operationResult instanceof OperationResult.Error) {
                    NetworkError networkError2 = ((OperationResult.Error) operationResult).error;
                    Intrinsics.checkNotNullParameter(networkError2, "error");
                    // Hides loading before handling the error, so the spinner does not stay over
                    // the error handling.
                    ordersFragment.hideLoading();
                    ordersFragment.handleNetworkError(networkError2);
                } else if (operationResult instanceof OperationResult.Loading) {
                    ordersFragment.showLoading();
                }
                break;
            case 1:
                OperationResult operationResult2 = (OperationResult) obj;
                int i3 = OrdersFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(ordersFragment, "this$0");
                if (operationResult2 instanceof OperationResult.Success) {
                    // "UploadNewServer" selects the copy message and any other value selects the
                    // date change message; a null value shows no sheet.
                    String str = (String) ((OperationResult.Success) operationResult2).value;
                    ordersFragment.hideLoading();
                    if (str != null) {
                        BottomSheetUtilsKt.createSuccessAlertBottomSheetDialog(ordersFragment.getLanguageApi().getText("General", "bottomSheetSuccess"), Intrinsics.areEqual(str, "UploadNewServer") ? ordersFragment.getLanguageApi().getText("Orders", "successfulCopy") : ordersFragment.getLanguageApi().getText("Orders", "successfulDateChange"), ordersFragment.getLanguageApi().getText("General", "ok"), "img_izvrseno.png").show(ordersFragment.getChildFragmentManager(), "");
                    }
                } else if (operationResult2 instanceof OperationResult.Error) {
                    NetworkError networkError3 = ((OperationResult.Error) operationResult2).error;
                    ordersFragment.showError(networkError3);
                }
                break;
            // Commission result for an order being signed: the envelope stored while handling the
            // signing download is parsed and sent to confirmation.
            default:
                OperationResult operationResult3 = (OperationResult) obj;
                int i4 = OrdersFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(ordersFragment, "this$0");
                if (operationResult3 instanceof OperationResult.Success) {
                    CommissionData commissionData = (CommissionData) ((OperationResult.Success) operationResult3).value;
                    ordersFragment.hideLoading();
                    if (commissionData != null) {
                        NavController findNavController = LifecycleScopes.findNavController(ordersFragment);
                        String str2 = ordersFragment.getOrdersViewModel().orderEnvelope;
                        if (str2 != null) {
                            PaymentOrderOrder parsedOrder = PaymentOrderOrder.OrderParser.fromOrderXml(str2);
                            List<CommissionData.AuthenticationType> authenticationTypes = commissionData.getAuthenticationTypes();
                            if (authenticationTypes != null && !authenticationTypes.isEmpty()) {
                                // Only the first authentication type is used; a null or empty list
                                // or a null first entry leaves the code null.
                                CommissionData.AuthenticationType authenticationType = authenticationTypes.get(0);
                                if (authenticationType != null) {
                                    authenticationTypeCode = authenticationType.getAuthenticationTypeCode();
                                }
                            }
                            // The currency passed to confirmation is always "RSD" here, whatever
                            // order type was stored.
                            findNavController.navigate(new ActionDorneVelListToConfirmationFragment(parsedOrder, commissionData, null, authenticationTypeCode, "RSD", true, 0));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("orderEnvelope");
                            throw null;
                        }
                    }
                } else if (operationResult3 instanceof OperationResult.Error) {
                    NetworkError networkError4 = ((OperationResult.Error) operationResult3).error;
                    ordersFragment.showError(networkError4);
                }
                break;
        }
    }
}
