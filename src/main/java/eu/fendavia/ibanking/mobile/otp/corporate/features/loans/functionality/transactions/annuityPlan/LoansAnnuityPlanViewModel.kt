/*
 * Fetches a loan's annuity plan in viewModelScope, which cancels the work when the view model is
 * cleared, and passes the result to its observers.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.annuityPlan

import androidx.lifecycle.viewModelScope
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetLoanAnnuityPlan
import kotlinx.coroutines.launch
import app.loans3.LoanRepository
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanAnnuityPlanItem

class LoansAnnuityPlanViewModel(
    private val repository: LoanRepository
) : ResourceViewModel<List<LoanAnnuityPlanItem>>() {

    fun getLoanAnnuityPlan(
        request: GetLoanAnnuityPlan
    ) {
        viewModelScope.launch {
            // The loading state is posted before the suspending repository call, and the
            // repository's result is then posted unchanged.
            postLoading()
            postResource(repository.getLoanAnnuityPlan(request))
        }
    }

}
