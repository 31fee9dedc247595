/*
 * Handles a budget category click on the category management screen: the clicked category is shown
 * in the fragment's subcategories view, then the fragment is told to select it by its category ID.
 */
package pfm.settings.categories;

import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.FragmentCategoriesManagementBinding;
import app.pfm.budget.BudgetCategoryClickListener;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.widgets.CustomSubcategoriesView;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.categories.ManageCategoriesFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory;

import kotlin.jvm.internal.Intrinsics;

public final class CategorySelectionListener implements BudgetCategoryClickListener {

    public final ManageCategoriesFragment fragment;

    public CategorySelectionListener(ManageCategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCategoryClick(BudgetCategory budgetCategory) {
        ManageCategoriesFragment manageCategoriesFragment = this.fragment;

        FragmentCategoriesManagementBinding multiLayoutBinding = manageCategoriesFragment.binding;
        // binding is a late-initialised property; reading it before it is set throws
        // UninitializedPropertyAccessException, so the throw null after it is never reached.
        if (multiLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        multiLayoutBinding.customSubcategoriesView.setBudgetCategory(budgetCategory);
        manageCategoriesFragment.selectCategory(budgetCategory.getCategoryID());
    }
}
