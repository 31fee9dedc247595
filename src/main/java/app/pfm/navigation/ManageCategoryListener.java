/*
 * Forwards clicks on a budget category to the manage-category fragment, which then draws that
 * category's subcategories.
 */
package app.pfm.navigation;

import app.pfm.budget.BudgetCategoryClickListener;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.manage.ManageCategoryFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory;

public final class ManageCategoryListener implements BudgetCategoryClickListener {
    public final ManageCategoryFragment fragment;

    public ManageCategoryListener(ManageCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override  // app.pfm.budget.BudgetCategoryClickListener
    public final void onCategoryClick(BudgetCategory category) {
        // The clicked category is handed over unchanged, with no filtering or copying.
        this.fragment.drawSubcategories(category);
    }
}
