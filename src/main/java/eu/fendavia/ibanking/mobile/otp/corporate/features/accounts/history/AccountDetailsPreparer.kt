package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem
import menus.AccountsHelpers

internal class AccountDetailsPreparer(
    private val fragment: AccountsHistoryFragment,
    private val item: AccountBalanceItem,
) {
    operator fun invoke() {
        val span = fragment.productDetails
        // Sets the current account first so later productDetails readers see this item.
        span.currentAccount = item
        val vmArea = fragment.accountDetailsViewModel
        val productData = AccountsHelpers.toProductData(
            fragment.requireContext(),
            item,
            fragment.languageApi,
            fragment.imageApi,
            fragment.accountSystemParams,
        )

        vmArea.productData = productData
        // Built from the same item as productData, so both view model fields describe one account.
        fragment.accountDetailsViewModel.menuItems = fragment.contextMenuItems(item, true)
    }
}
