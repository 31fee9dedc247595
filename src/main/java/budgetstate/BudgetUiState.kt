package budgetstate

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetItem

/** The budgets screen's content: the budgets of the period, each with its category, and all categories. */
data class BudgetUiState(
    val budgets: MutableList<BudgetItem>,
    val categories: List<BudgetCategory>,
)
