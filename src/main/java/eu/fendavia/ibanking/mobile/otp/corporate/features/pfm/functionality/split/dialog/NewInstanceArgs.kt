/*
 * Writes the split dialog's preselected category, preselected subcategory and category list into a
 * Bundle, acting as a function that fills whatever bundle it is handed.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split.dialog

import android.os.Bundle
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory

internal class NewInstanceArgs(
    private val selectedCategoryId: Int?,
    private val selectedSubcategoryId: Int?,
    private val categories: List<BudgetCategory>?
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        // A missing id is stored as -1, so readers must treat -1 as no selection; a null
        // selectedCategoryId becomes -1.
        bundle.putInt("selectedCategoryId", selectedCategoryId ?: -1)
        bundle.putInt("selectedSubcategoryId", selectedSubcategoryId ?: -1)
        bundle.putParcelableArrayList("categories", categories as ArrayList<BudgetCategory>)
    }
}
