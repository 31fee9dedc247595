/*
 * Adds a getLoanPayments extension to GetLoanPaymentsViewModel that fetches payment history from
 * its repository. It publishes a loading state, then either the data as a list or the resource's
 * error.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.history

import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanHistoryItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetLoanPayments
import loans.history.GetLoanPaymentsViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun GetLoanPaymentsViewModel.getLoanPayments(request: GetLoanPayments) {
    viewModelScope.launch {
        postLoading()
        val resource = repository.getLoanPayments(request)
        if (resource.isSuccess()) {
            // Because of type erasure, the cast checks only that data is a List and not the type
            // of its elements.
            postData(resource.data as List<LoanHistoryItem>)
        } else {
            postError(resource.error)
        }
    }
}
