/*
 * Navigation directions from the dashboard to the account history details screen, carrying one
 * AccountHistoryItem. A NavController reads actionId to choose the navigation action and arguments
 * for the destination's Bundle, which is built anew on each read.
 */
package dashboard.actions

import android.os.Bundle
import android.os.Parcelable
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.domain.model.AccountHistoryItem
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionDashboardToAccountHistoryDetails(
    val historyItem: AccountHistoryItem,
) : NavDirections {
    override val actionId: Int = R.id.action_dashboardFragment_to_accountHistoryDetailsFragment2

    override val arguments: Bundle get() {
        return Bundle().apply {
            // The type check runs at runtime on the class: Parcelable is tried first, Serializable
            // second, and a type implementing neither throws when arguments is read, not when the
            // directions are created.
            if (Parcelable::class.java.isAssignableFrom(AccountHistoryItem::class.java)) {
                putParcelable("historyItem", historyItem as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AccountHistoryItem::class.java)) {
                putSerializable("historyItem", historyItem as Serializable)
            } else {
                throw UnsupportedOperationException(AccountHistoryItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
    }

    override fun toString(): String =
        "ActionDashboardFragmentToAccountHistoryDetailsFragment2(historyItem=$historyItem)"
}
