/*
 * Stores a copy of the chosen filter as the view model's appliedFilter, then reloads turnover.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history

import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter

internal class TransactionFilterHandler(
    private val fragment: AccountsHistoryFragment,
) : (TransactionFilter) -> Unit {
    override fun invoke(filter: TransactionFilter) {
        val vm = fragment.viewModel
        vm.appliedFilter = filter.copy()
        // This runs after the assignment, so the reload can read the new filter.
        fragment.loadTurnover()
    }
}
