/*
 * Carries one GridData order from the order list to the order details screen as a Bundle. Two
 * instances are equal when their orders are equal.
 */
package app.tallavan.nav2

import android.os.Bundle
import android.os.Parcelable
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GridData
import java.io.Serializable
import androidx.navigation.NavDirections

/**
 * This action leads from the orders list to order details. It passes the order under
 * "quariTiaOrder", so the destination has to use that key.
 */
class ActionToQuariTiaOrderDetails(
    public val quariTiaOrder: GridData,
) : NavDirections {
    /**
     * This class differs from ActionToExchangeDetails only in this action id and its own type, so
     * both steps pass the order under the same key.
     */
    public override val actionId: Int = R.id.action_quariTiaOrdersListFragment_to_quariTiaOrderDetailsFragment

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // The branch depends only on the compile-time GridData class, and a fresh Bundle is
            // built on every read of arguments.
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
        // An ActionToExchangeDetails that holds the same order is not equal to this one, because
        // the classes differ.
        if (other == null || other::class != this::class) return false

        other as ActionToQuariTiaOrderDetails

        if (this.quariTiaOrder != other.quariTiaOrder) return false

        return true
    }

    public override fun hashCode(): Int = quariTiaOrder.hashCode()

    public override fun toString(): String = "ActionQuariTiaOrdersListFragmentToQuariTiaOrderDetailsFragment(quariTiaOrder=$quariTiaOrder)"
}
