/*
 * Navigation directions that carry a budget item and a period string from the budget list screen
 * to its details screen. Each read of arguments builds a new Bundle under the keys "budget" and
 * "period".
 */
package app.budget

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetItem
import java.io.Serializable

data class BudgetListToBudgetDetailsAction(
    val budget: BudgetItem,
    val period: String
) : NavDirections {
    /**
     * This ID must match the action declared in the navigation graph, or navigating with these
     * directions fails.
     */
    override val actionId: Int = R.id.action_budgetListFragment_to_budgetDetailsFragment

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // Checks the item's class at runtime so it is stored in whichever form BudgetItem
            // supports, trying Parcelable before Serializable.
            if (Parcelable::class.java.isAssignableFrom(BudgetItem::class.java)) {
                bundle.putParcelable("budget", budget as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BudgetItem::class.java)) {
                bundle.putSerializable("budget", budget as Serializable)
            } else {
                // This is thrown each time arguments is read if BudgetItem supports neither form.
                throw UnsupportedOperationException(
                    BudgetItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The period is stored as-is, so the destination reads back exactly the text passed
            // in.
            bundle.putString("period", period)
            return bundle
        }

    override fun toString(): String =
        "ActionBudgetListFragmentToBudgetDetailsFragment(budget=$budget, period=$period)"
}
