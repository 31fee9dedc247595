/*
 * Given a subcategory, unchecks every other subcategory view in the dialog, so at most that one
 * stays checked.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split.dialog

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory

internal class UncheckOtherSubcategories(
    private val dialog: SplitCategoriesDialog
) : (BudgetCategory.Subcategory) -> Unit {
    override fun invoke(data: BudgetCategory.Subcategory) {
        val iterator = dialog.subcategoryViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            // Matching is by subcategoryID only, so every view sharing the given id, duplicates
            // included, keeps its current checked state.
            if (data.subcategoryID != view.data.subcategoryID) {
                view.setChecked(false)
            }
        }
    }
}
