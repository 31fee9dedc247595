package loans.history

import app.loans3.LoanRepository
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanHistoryItem
import kotlinx.coroutines.CoroutineDispatcher

/** The loan's payment history: getLoanPayments posts what [repository] returns. */
class GetLoanPaymentsViewModel(
    val repository: LoanRepository,
    val dispatcher: CoroutineDispatcher
) : ResourceViewModel<List<LoanHistoryItem>>()
