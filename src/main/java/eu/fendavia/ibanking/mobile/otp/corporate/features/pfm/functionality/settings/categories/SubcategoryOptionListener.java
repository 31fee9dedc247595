/*
 * Reacts to an option id chosen for one subcategory of a budget category. For "delete" it asks for
 * confirmation with a translated message that names the subcategory, and hands the answer to
 * OnSelectedOptionDelete. For "edit" it opens ManageSubcategoryDialog for the subcategory under
 * its category name, with OnSelectedOptionRefresh as the callback. Any other id, or a null
 * subcategory, leaves the screen unchanged.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.categories;

import app.dialog.StringCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.categories.dialog.ManageSubcategoryDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory;

import dialogs.DialogHelper;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class SubcategoryOptionListener implements StringCallback {
    /**
     * May be null; accept then returns without showing anything.
     */
    public final BudgetCategory.Subcategory subcategory;
    public final ManageCategoriesFragment fragment;
    public final String categoryName;

    public SubcategoryOptionListener(BudgetCategory.Subcategory subcategory, ManageCategoriesFragment manageCategoriesFragment,
                                     String categoryName) {
        this.subcategory = subcategory;
        this.fragment = manageCategoriesFragment;
        this.categoryName = categoryName;
    }

    @Override
    public final void accept(String optionId) {
        // A null option id throws here, before the subcategory is checked.
        Intrinsics.checkNotNullParameter(optionId, "optionId");
        BudgetCategory.Subcategory subcategory = this.subcategory;
        if (subcategory != null) {
            ManageCategoriesFragment fragment = this.fragment;
            String categoryName = this.categoryName;
            fragment.getClass();
            if (Intrinsics.areEqual(optionId, "delete")) {
                // The translated template is formatted with exactly one argument, the
                // subcategory's name, which fills its first placeholder.
                DialogHelper.showConfirmation(fragment, fragment.getLanguageApi(), "",
                        String.format(fragment.getLanguageApi().translate("PfmCategoriesManagement", "subcategoryDeleteConfirmation"),
                                Arrays.copyOf(new Object[]{subcategory.getName()}, 1)), null, null, null,
                        new OnSelectedOptionDelete(fragment, subcategory), 56);
            } else if (Intrinsics.areEqual(optionId, "edit")) {
                // The first argument is null and the tag is empty; the dialog is attached to the
                // fragment's child fragment manager.
                ManageSubcategoryDialog.Companion.newInstance(null, categoryName, subcategory, new OnSelectedOptionRefresh(fragment))
                        .show(fragment.getChildFragmentManager(), "");
            }
        }
    }
}
