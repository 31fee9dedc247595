/*
 * Applies a subcategory picked in the dialog to its owner row: it stores the subcategory and both
 * of its ids, shows its name in the key view (empty when the name is null) and clears any error
 * shown there.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split.widget

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory

internal class SubcategorySelectedAction(private val owner: SplitTransactionView) : Function1<BudgetCategory.Subcategory, Unit> {
  override operator fun invoke(subcategory: BudgetCategory.Subcategory) {
    owner.selectedSubcategoryID = subcategory.subcategoryID
    owner.selectedCategoryID = subcategory.categoryID
    owner.subcategory = subcategory
    with(owner.binding.keyView) {
      setText(subcategory.name.orEmpty())
      clearError()
    }
  }
}
