/*
 * Draws the subcategories of the preselected category in the dialog, then after a 500 ms pause
 * checks the subcategory view whose id equals the dialog's selectedSubcategoryId.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split.dialog

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun selectPreselected(
    dialog: SplitCategoriesDialog,
    preselected: Ref.ObjectRef<BudgetCategory?>
) {
    // With no preselected category it returns at once, so nothing is drawn or checked.
    dialog.drawSubcategories(preselected.element ?: return)

    delay(500)

    // If no view matches, or none exist, nothing is checked.
    dialog.subcategoryViews.firstOrNull {
        it.data.subcategoryID == dialog.selectedSubcategoryId
    }?.setChecked(true)
}
