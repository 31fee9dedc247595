/*
 * Loan-list view model that exposes a resource holding lists of LoanItem and keeps the loan
 * repository it is given; a null repository fails at construction.
 */
package app.loans;

import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.loans3.LoanRepository;

import app.viewmodel.ResourceViewModel;

public final class GetAllLoansViewModel extends ResourceViewModel<List<? extends LoanItem>> {
    public final LoanRepository repository;

    public GetAllLoansViewModel(LoanRepository loanRepository) {
        Intrinsics.checkNotNullParameter(loanRepository, "repository");
        this.repository = loanRepository;
    }
}
