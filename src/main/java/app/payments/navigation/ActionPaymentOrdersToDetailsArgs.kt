/*
 * Navigation action to the payment order details screen, carrying one DomesticOrder that is packed
 * into a Bundle under the key "domesticOrder". Equality, hashing and toString all depend only on
 * that order, so two actions with equal orders are treated as the same.
 */
package app.payments.navigation

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.DomesticOrder

import java.io.Serializable

class ActionPaymentOrdersToDetailsArgs(
    val domesticOrder: DomesticOrder
) : NavDirections {

    /**
     * Fixed destination action from the generated R class, the same for every instance.
     */
    override val actionId: Int = R.id.action_paymentOrdersFragment_to_paymentOrderDetailsFragment

    /**
     * A new Bundle is built on every read, so callers that change it do not affect later reads.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked before Serializable, so a type implementing both is stored
            // with putParcelable.
            if (Parcelable::class.java.isAssignableFrom(DomesticOrder::class.java)) {
                result.putParcelable("domesticOrder", domesticOrder as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DomesticOrder::class.java)) {
                result.putSerializable("domesticOrder", domesticOrder as Serializable)
            } else {
                // Thrown on each read of arguments if DomesticOrder implements neither interface.
                throw UnsupportedOperationException(
                    DomesticOrder::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionPaymentOrdersToDetailsArgs) return false

        // Delegates to DomesticOrder's own equals, so equality is only as deep as that type
        // defines it.
        if (domesticOrder != other.domesticOrder) return false

        return true
    }

    override fun hashCode(): Int {
        return domesticOrder.hashCode()
    }

    override fun toString(): String {
        return "ActionPaymentOrdersFragmentToPaymentOrderDetailsFragment(domesticOrder=$domesticOrder)"
    }
}
