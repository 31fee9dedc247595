/*
 * Reloads the fragment's budget list for the currently selected month and year.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting

internal class BudgetListFragmentOnSelectedOption2(
    private val fragment: BudgetListFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.loadBudgets()
    }
}
