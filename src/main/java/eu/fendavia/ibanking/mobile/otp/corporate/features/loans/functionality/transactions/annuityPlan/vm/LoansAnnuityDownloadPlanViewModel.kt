/*
 * Requests a loan annuity plan from LoanRepository for the given GetLoanAnnuityPlan4Pdf request.
 * It publishes a loading state first and then the returned resource through the ResourceViewModel
 * helpers.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.annuityPlan.vm

import androidx.lifecycle.viewModelScope
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetLoanAnnuityPlan4Pdf
import kotlinx.coroutines.launch
import app.loans3.LoanRepository
import app.viewmodel.ResourceViewModel

class LoansAnnuityDownloadPlanViewModel(val repository: LoanRepository) :
    ResourceViewModel<List<String>>() {

    fun downloadAnnuityPlan(pdf: GetLoanAnnuityPlan4Pdf) {
        job = viewModelScope.launch {
            // Loading is posted before the call, so observers see it while the coroutine waits for
            // the repository.
            postLoading()
            val resource = repository.getLoanAnnuityPlanPdf(pdf)
            postResource(resource)
        }
    }
}
