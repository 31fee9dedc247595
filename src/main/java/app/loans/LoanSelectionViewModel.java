/*
 * Shares the selected loan between screens. loanItem must be assigned before getLoanItem is
 * called; otherwise getLoanItem raises Kotlin's uninitialized-property error rather than returning
 * null.
 */
package app.loans;

import androidx.lifecycle.ViewModel;

import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanItem;

import kotlin.jvm.internal.Intrinsics;

public final class LoanSelectionViewModel extends ViewModel {
    public LoanItem loanItem;

    public final LoanItem getLoanItem() {
        LoanItem loanItem = this.loanItem;
        if (loanItem != null) {
            return loanItem;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loanItem");
        throw null;
    }
}
