package app.clicks2

import android.os.Bundle
import android.os.Parcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.domain.model.AccountHistoryItem
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import java.io.Serializable
import app.navigation.l_2

data class AccountHistoryDetailsAction(
    val historyItem: AccountHistoryItem
) : l_2 {
    val actionId: Int = R.id.action_accounts_accountsHistoryFragment_to_accountHistoryDetailsFragment

    override fun a(): Int = actionId

    override fun c(): Bundle {
        return Bundle().apply {
            when {
                // Parcelable is tested first, so a type that implements both is stored as
                // Parcelable. The test uses the declared class, so the same branch runs for every
                // item.
                Parcelable::class.java.isAssignableFrom(AccountHistoryItem::class.java) -> {
                    putParcelable("historyItem", historyItem as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(AccountHistoryItem::class.java) -> {
                    putSerializable("historyItem", historyItem as Serializable)
                }
                else -> {
                    // When neither interface applies, c() throws instead of returning a bundle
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
