/*
 * Receives the budget category a user tapped in BudgetCategoryAdapter.
 */
package app.pfm.budget;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory;

public interface BudgetCategoryClickListener {
    void onCategoryClick(BudgetCategory budgetCategory);
}
