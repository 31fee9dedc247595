/*
 * Callback that ignores the chosen item and position and reloads subcategories for the currently
 * selected category.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.categories

internal class OnSelectedOptionRefresh(
    private val fragment: ManageCategoriesFragment
): (String, Int?) -> Unit {

    override fun invoke(itemId: String, position: Int?) {
        // With no selected category the id is null, so selectCategory requests -1.
        fragment.categoriesAdapter.getSelectedCategory()?.categoryID.also {
            fragment.selectCategory(categoryId = it)
        }
    }
}
