package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.BeneficiaryAccount;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownSpinnerSelectedListener;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem;

import java.util.Iterator;

import databinding.PaymentOrderLandingBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * When a beneficiary account is chosen in the spinner, this fills the account, model and reference
 * fields from the matching entry in the fragment's beneficiaryAccounts.
 */
public final class BeneficiarySpinnerListener implements OutlineDropDownSpinnerSelectedListener {
    public final PaymentOrderLandingFragment fragment;

    public BeneficiarySpinnerListener(PaymentOrderLandingFragment paymentOrderLandingFragment) {
        this.fragment = paymentOrderLandingFragment;
    }

    @Override // eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownSpinnerSelectedListener
    public final void onSelected(OutlineDropDownSpinnerItem outlineDropDownSpinnerItem) {
        Object obj;
        // Throws if the selected item is null.
        Intrinsics.checkNotNullParameter(outlineDropDownSpinnerItem, "item");
        PaymentOrderLandingFragment paymentOrderLandingFragment = this.fragment;
        String code = outlineDropDownSpinnerItem.getCode();
        // Linear search for the first account whose getAccount equals the item's code. If accounts
        // repeat, the first one wins.
        Iterator it = paymentOrderLandingFragment.beneficiaryAccounts.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.areEqual(((BeneficiaryAccount) obj).getAccount(), code)) {
                break;
            }
        }
        BeneficiaryAccount beneficiaryAccount = (BeneficiaryAccount) obj;
        // With no match, nothing changes and all three fields keep their previous values.
        if (beneficiaryAccount != null) {
            // Fields are set in order and binding is checked before each one. If binding is null
            // after the account is set, an exception is thrown and model and reference keep their
            // old values.
            PaymentOrderLandingBinding paymentOrderLandingBinding = paymentOrderLandingFragment.binding;
            if (paymentOrderLandingBinding != null) {
                paymentOrderLandingBinding.beneficiaryAccount.setAccountNumber(beneficiaryAccount.getAccount());
                PaymentOrderLandingBinding paymentOrderLandingBinding2 = paymentOrderLandingFragment.binding;
                if (paymentOrderLandingBinding2 != null) {
                    paymentOrderLandingBinding2.beneficiaryModel.setText(beneficiaryAccount.getModel());
                    PaymentOrderLandingBinding paymentOrderLandingBinding3 = paymentOrderLandingFragment.binding;
                    if (paymentOrderLandingBinding3 != null) {
                        paymentOrderLandingBinding3.beneficiaryReference.setText(beneficiaryAccount.getReference());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
