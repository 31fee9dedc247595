/*
 * Links a budget category list to the manage rules dialog: each tapped category is handed to the
 * dialog's drawSubcategories, with no other work done here. It implements the
 * BudgetCategoryClickListener that BudgetCategoryAdapter calls on a card tap.
 */
package app.pfm.rules;

import app.pfm.budget.BudgetCategoryClickListener;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules.dialog.ManageRulesDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory;

public final class ManageRulesCategoryClickListener implements BudgetCategoryClickListener {
    public final ManageRulesDialog dialog;

    public ManageRulesCategoryClickListener(ManageRulesDialog manageRulesDialog) {
        this.dialog = manageRulesDialog;
    }

    @Override
    public final void onCategoryClick(BudgetCategory budgetCategory) {
        this.dialog.drawSubcategories(budgetCategory);
    }
}
