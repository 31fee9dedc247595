/*
 * Wraps a single GridData order as navigation arguments for the step from the order list to the
 * exchange details screen. Equality depends only on that order.
 */
package app.tallavan.nav2

import android.os.Bundle
import android.os.Parcelable
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GridData
import java.io.Serializable
import androidx.navigation.NavDirections

/**
 * This action goes from the orders list to exchange details with one order under the key
 * "quariTiaOrder", which the destination must read.
 */
class ActionToExchangeDetails(
    public val quariTiaOrder: GridData,
) : NavDirections {
    public override val actionId: Int = R.id.action_quariTiaOrdersListFragment_to_exchangeDetailsFragment

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // The branch depends on the declared GridData class, so the same one runs every time.
            // The throw is reached only if GridData implements neither Parcelable nor
            // Serializable.
            if (Parcelable::class.java.isAssignableFrom(GridData::class.java)) {
                result.putParcelable("quariTiaOrder",
                    this.quariTiaOrder as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(GridData::class.java)) {
                result.putSerializable("quariTiaOrder",
                    this.quariTiaOrder as Serializable)
            } else {
                throw UnsupportedOperationException(GridData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because exact classes are compared, this step is never equal to another NavDirections
        // that holds the same order, ActionToQuariTiaOrderDetails included.
        if (other == null || other::class != this::class) return false

        other as ActionToExchangeDetails

        if (this.quariTiaOrder != other.quariTiaOrder) return false

        return true
    }

    /**
     * This matches equals, which compares only the order.
     */
    public override fun hashCode(): Int = quariTiaOrder.hashCode()

    public override fun toString(): String = "ActionQuariTiaOrdersListFragmentToExchangeDetailsFragment(quariTiaOrder=$quariTiaOrder)"
}
