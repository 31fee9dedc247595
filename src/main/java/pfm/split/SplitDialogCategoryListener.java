/*
 * Sends each category click in the split categories dialog back to that dialog, which draws that
 * category's subcategories.
 */
package pfm.split;

import app.pfm.budget.BudgetCategoryClickListener;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split.dialog.SplitCategoriesDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory;

/**
 * SplitDialogCategoryListener to handling clicks for categories in a split dialog.
 */
public final class SplitDialogCategoryListener implements BudgetCategoryClickListener {

    public final SplitCategoriesDialog dialog;

    public SplitDialogCategoryListener(SplitCategoriesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCategoryClick(BudgetCategory category) {
        // The clicked category is passed on unchanged, and this listener keeps no state of its
        // own.
        dialog.drawSubcategories(category);
    }
}
