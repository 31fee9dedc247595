/*
 * Records a selected history item on the fragment and asks the turnover details view model to load
 * that entry's details. The clicked view argument is not used.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history

import android.view.View
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.domain.model.AccountHistoryItem

internal class ItemSelectedHandler(
    private val fragment: AccountsHistoryFragment,
) : (View, AccountHistoryItem) -> Unit {
    override fun invoke(view: View, item: AccountHistoryItem) {
        // The item is stored before the checks below, so the fragment holds it even when no
        // details request is made.
        fragment.accountHistoryItem = item
        // Details are requested only when both the account number and the reference are non-null.
        item.accountNumber?.let { number ->
            item.reference?.let {
                fragment.turnoverDetailsViewModel.getAccountTurnoverDetails(
                    accountNumber = number,
                    reference = it,
                )
            }
        }
    }
}
