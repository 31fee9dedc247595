/*
 * Handles the completion of a Play services Task for one of two screens, choosing the behaviour by
 * the kind given at construction. Kind 0 treats the held fragment as the payment-order success
 * screen and launches a coroutine on the IO dispatcher in that fragment's lifecycle scope. Any
 * other kind treats it as the payment-order details screen, resets the rate-app counters for its
 * context and clears its reload flag. The task argument is only null-checked and its result is
 * never read.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.success;

import android.content.Context;

import androidx.lifecycle.LifecycleOwnerKt;
import app.core2.AmountFormatter;

import kotlinx.coroutines.Dispatchers;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.functionality.details.PaymentOrderDetailsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;


import rateapp.RateAppHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentOrderSuccessListener implements OnCompleteListener<Void> {
    /**
     * Picks the branch in onComplete; the held fragment must be of the type that branch casts to,
     * or the cast throws a ClassCastException.
     */
    public final int kind;
    public final BaseFragment fragment;

    public PaymentOrderSuccessListener(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.fragment = baseFragment;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task args) {
        // Only 0 selects the success branch; every other value, such as 1 or -1, falls into the
        // details branch.
        switch (this.kind) {
            case 0:
                PaymentOrderSuccessFragment successFragment = (PaymentOrderSuccessFragment) this.fragment;
                int successDefaultValue = PaymentOrderSuccessFragment.defaultValue;
                Intrinsics.checkNotNullParameter(successFragment, "this$0");
                Intrinsics.checkNotNullParameter(args, "<anonymous parameter 0>");
                // Launching in the fragment's lifecycle scope ties the work to the fragment, so it
                // is cancelled once that lifecycle is destroyed.
                AmountFormatter.launch(LifecycleOwnerKt.getLifecycleScope(successFragment), Dispatchers.getIO(), null, new PaymentOrderSuccessFragment$onViewCreated$2$1$1(successFragment, null), 2);
                return;
            default:
                PaymentOrderDetailsFragment detailsFragment = (PaymentOrderDetailsFragment) this.fragment;
                int detailsDefaultValue = PaymentOrderDetailsFragment.defaultValue;
                Intrinsics.checkNotNullParameter(detailsFragment, "this$0");
                Intrinsics.checkNotNullParameter(args, "<anonymous parameter 0>");
                RateAppHelper rateAppHelper = RateAppHelper.INSTANCE;
                Context context = detailsFragment.getContext();
                rateAppHelper.getClass();
                // getContext may be null if the fragment is detached, and that null is passed to
                // resetCounts unchanged.
                RateAppHelper.resetCounts(context);
                detailsFragment.shouldReload = false;
                return;
        }
    }
}
