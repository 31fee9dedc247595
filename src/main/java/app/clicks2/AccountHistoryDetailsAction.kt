/*
 * Carries one account history item to the history details screen through a fixed navigation
 * action, packing it into a Bundle under the key historyItem, which the destination must read back
 * with the same key.
 */
package app.clicks2

import android.os.Bundle
import android.os.Parcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.domain.model.AccountHistoryItem
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import java.io.Serializable
import androidx.navigation.NavDirections

data class AccountHistoryDetailsAction(
    val historyItem: AccountHistoryItem
) : NavDirections {
    override val actionId: Int = R.id.action_accounts_accountsHistoryFragment_to_accountHistoryDetailsFragment

    /**
     * A fresh Bundle is built on every read, and the Parcelable check runs first, so a type that
     * implements both interfaces is stored as Parcelable.
     */
    override val arguments: Bundle get() {
        return Bundle().apply {
            when {
                Parcelable::class.java.isAssignableFrom(AccountHistoryItem::class.java) -> {
                    putParcelable("historyItem", historyItem as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(AccountHistoryItem::class.java) -> {
                    putSerializable("historyItem", historyItem as Serializable)
                }
                else -> {
                    // When neither interface applies, arguments throws instead of returning a bundle
                    // without the item.
                    throw UnsupportedOperationException(
                        AccountHistoryItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
        }
    }

    override fun toString(): String =
        "ActionAccountsAccountsHistoryFragmentToAccountHistoryDetailsFragment(historyItem=$historyItem)"
}
