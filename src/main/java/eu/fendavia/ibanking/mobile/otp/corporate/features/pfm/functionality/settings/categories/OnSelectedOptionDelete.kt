/*
 * Callback with no arguments that asks the fragment's view model to delete one subcategory,
 * passing null ids when no subcategory is given.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.categories

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory

internal class OnSelectedOptionDelete(
    private val fragment: ManageCategoriesFragment,
    private val item: BudgetCategory.Subcategory?
): () -> Unit {

    override fun invoke() {
        fragment.viewModel.deleteSubcategory(
            item?.subcategoryID,
            item?.categoryID
        )
    }
}
