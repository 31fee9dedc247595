package loans.history

import androidx.lifecycle.ViewModel

/** The loan history screen's view model, as the loans module registers it. */
class LoanHistoryViewModel : ViewModel()
