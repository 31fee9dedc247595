/*
 * Relays a click in the budget category list to the manage-budget dialog it was built with, which
 * then fills in the subcategories of the clicked category.
 */
package budget.dialog;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.update.dialog.ManageBudgetDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory;

import app.pfm.budget.BudgetCategoryClickListener;

public final class ManageBudgetDialogListener implements BudgetCategoryClickListener {
  public final ManageBudgetDialog dialog;

  public ManageBudgetDialogListener(ManageBudgetDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onCategoryClick(BudgetCategory parent) {
    dialog.populateSubcategories(parent);
  }
}
