/*
 * Deletes one item's budget through the fragment's view model when it has an ID; the fragment
 * reloads once the delete succeeds.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetItem

internal class BudgetListFragmentOnSelectedOption1(
    private val fragment: BudgetListFragment,
    private val item: BudgetItem
) : Function0<Unit> {
    override fun invoke() {
        item.budget.budgetID?.let { id ->
            BudgetListFragment.DEFAULT_ID
            fragment.viewModel.deleteBudget(id)
        }
    }
}
