/*
 * Reacts to LiveData-style emissions for the payment orders list, with the integer kind choosing
 * what a change means. Kind 0 treats any emission as a signal and reloads the orders. Every other
 * kind reads the value as an OperationResult and turns it into a screen state on the fragment:
 * content, empty, error or loading. One class serves both roles, so the creator must pair the kind
 * with the source it observes.
 */
package app.payments.navigation;

import androidx.lifecycle.Observer;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.functionality.list.PaymentOrdersFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.GetDomesticManagedOrdersResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment;

import app.network.NetworkError;

import java.util.Collection;

import app.core2.OperationResult;

public final class PaymentOrdersObserver implements Observer {
    public final int kind;

    public final PaymentOrdersFragment fragment;

    public PaymentOrdersObserver(PaymentOrdersFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch(this.kind) {
            case 0: {
                // The emitted value is ignored here, so even a null emission triggers a reload.
                this.fragment.reloadPaymentOrders();
                return;
            }
            default: {
                BaseFragment fragment = this.fragment;
                // A non-OperationResult value fails this cast; a null value passes it, matches no
                // branch below and leaves the screen unchanged.
                OperationResult result = (OperationResult) value;
                if (result instanceof OperationResult.Success) {
                    GetDomesticManagedOrdersResponse response = (GetDomesticManagedOrdersResponse) ((OperationResult.Success) result).value;
                    Collection orders = null;
                    // A Success carrying a null response leaves orders null, which falls into the
                    // empty state rather than failing.
                    if (response != null) {
                        orders = response.getDomesticOrder();
                    }
                    // An absent or empty order list shows the empty state
                    if (orders == null || orders.isEmpty()) {
                        this.fragment.showEmpty();
                    } else if (response != null) {
                        this.fragment.showContent(response);
                    }
                } else if (result instanceof OperationResult.Error) {
                    NetworkError error = ((OperationResult.Error) result).error;
                    fragment.showError(error);
                } else if (result instanceof OperationResult.Loading) {
                    fragment.showLoading();
                }
                return;
            }
        }
    }
}
