/*
 * Fills the beneficiary part of the payment order form when the user picks an entry from the
 * beneficiary drop-down. The picked item's code is compared with the account of each
 * BeneficiaryAccount in the fragment's list. The match supplies the account number, model and
 * reference for three form fields.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.BeneficiaryAccount;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownSpinnerSelectedListener;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem;

import java.util.Iterator;

import databinding.PaymentOrderLandingFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class BeneficiarySpinnerListener implements OutlineDropDownSpinnerSelectedListener {
    public final PaymentOrderLandingFragment fragment;

    public BeneficiarySpinnerListener(PaymentOrderLandingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownSpinnerSelectedListener
    public final void onSelected(OutlineDropDownSpinnerItem item) {
        // Ends as the first matching account, or null when the loop runs out.
        Object matchingAccount;
        Intrinsics.checkNotNullParameter(item, "item");
        PaymentOrderLandingFragment paymentOrderLandingFragment = this.fragment;
        String code = item.getCode();
        // Linear search in list order that stops at the first match, so with duplicate accounts
        // the earliest one wins; an empty list gives null.
        Iterator it = paymentOrderLandingFragment.getBeneficiaryAccounts().iterator();
        while (true) {
            if (!it.hasNext()) {
                matchingAccount = null;
                break;
            }
            matchingAccount = it.next();
            if (Intrinsics.areEqual(((BeneficiaryAccount) matchingAccount).getAccount(), code)) {
                break;
            }
        }
        BeneficiaryAccount beneficiaryAccount = (BeneficiaryAccount) matchingAccount;
        // With no match nothing is changed, and the three fields keep whatever they held before.
        if (beneficiaryAccount != null) {
            // The binding is read again before each field; if it is null at any step an exception
            // naming binding is thrown, and fields already set keep their new values.
            PaymentOrderLandingFragmentBinding paymentOrderLandingBinding = paymentOrderLandingFragment.getBinding();
            if (paymentOrderLandingBinding != null) {
                paymentOrderLandingBinding.landingBeneficiaryAccountEditText.setAccountNumber(beneficiaryAccount.getAccount());
                PaymentOrderLandingFragmentBinding paymentOrderLandingBinding2 = paymentOrderLandingFragment.getBinding();
                if (paymentOrderLandingBinding2 != null) {
                    // Model and reference come from the same account as the number, so after a
                    // full run all three fields describe one entry.
                    paymentOrderLandingBinding2.landingApprovalModelEditText.setText(beneficiaryAccount.getModel());
                    PaymentOrderLandingFragmentBinding paymentOrderLandingBinding3 = paymentOrderLandingFragment.getBinding();
                    if (paymentOrderLandingBinding3 != null) {
                        paymentOrderLandingBinding3.landingApprovalReferenceNumberEditText.setText(beneficiaryAccount.getReference());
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
