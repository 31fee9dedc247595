/*
 * Fills the account details screen from one balance item. It marks the item as the current account
 * in productDetails, converts it with AccountsHelpers.toProductData using the fragment's context,
 * language, image and system parameter sources, and stores both the product data and the item's
 * context menu on accountDetailsViewModel.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem
import menus.AccountsHelpers

internal class AccountDetailsPreparer(
    private val fragment: AccountsHistoryFragment,
    private val item: AccountBalanceItem,
) {
    operator fun invoke() {
        val productDetails = fragment.productDetails
        productDetails.currentAccount = item
        val detailsViewModel = fragment.accountDetailsViewModel
        // requireContext throws if the fragment is not attached, so this must only run while it
        // is.
        val productData = AccountsHelpers.toProductData(
            fragment.requireContext(),
            item,
            fragment.languageApi,
            fragment.imageApi,
            fragment.accountSystemParams,
        )

        detailsViewModel.productData = productData
        fragment.accountDetailsViewModel.menuItems = fragment.contextMenuItems(item, true)
    }
}
