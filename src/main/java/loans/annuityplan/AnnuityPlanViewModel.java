/*
 * View model whose resource state, managed by ResourceViewModel, is a list of loan annuity plan
 * items. Here it only keeps the loan repository and dispatchers it is given.
 */
package loans.annuityplan;

import app.core2.AppDispatchers;

import app.loans3.LoanRepository;

import app.viewmodel.ResourceViewModel;

import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanAnnuityPlanItem;

import java.util.List;

public final class AnnuityPlanViewModel extends ResourceViewModel<List<? extends LoanAnnuityPlanItem>> {
    public final AppDispatchers dispatchers;
    public final LoanRepository repository;

    public AnnuityPlanViewModel(LoanRepository repository, AppDispatchers dispatchers) {
        this.repository = repository;
        this.dispatchers = dispatchers;
    }
}
