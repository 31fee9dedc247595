/*
 * Describes one navigation step from the internal transfer landing screen to its confirmation
 * screen, carrying the commission, the transfer order and two flow flags. The navigation component
 * reads actionId and arguments, and arguments builds a fresh Bundle on each read. equals and
 * hashCode cover all four values, so two instances built from equal data count as the same step.
 */
package app.internaltransfer

import android.os.Bundle
import android.os.Parcelable
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.InternalTransferOrder
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData
import java.io.Serializable
import androidx.navigation.NavDirections

class ActionToInternalTransferConfirmation(
    public val commission: CommissionData,
    public val order: InternalTransferOrder,
    public val isDeleteSavingsFlow: Boolean,
    public val hasPayToCreditAccountFlow: Boolean,
) : NavDirections {
    public override val actionId: Int =
        R.id.action_internalTransferLandingFragment_to_internalTransferConfirmationFragment

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check runs on the declared class, not on the instance, so one branch is taken
            // every time. The throw is reached only if CommissionData implements neither
            // interface, and the destination must read the value under the key "commission".
            if (Parcelable::class.java.isAssignableFrom(CommissionData::class.java)) {
                result.putParcelable("commission", this.commission as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CommissionData::class.java)) {
                result.putSerializable("commission", this.commission as Serializable)
            } else {
                throw UnsupportedOperationException(CommissionData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The order makes the same choice and goes under the key "order".
            if (Parcelable::class.java.isAssignableFrom(InternalTransferOrder::class.java)) {
                result.putParcelable("order", this.order as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(InternalTransferOrder::class.java)) {
                result.putSerializable("order", this.order as Serializable)
            } else {
                throw UnsupportedOperationException(InternalTransferOrder::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Both flags are stored as plain booleans under their own names, and Bundle.getBoolean
            // returns false for a key that is absent.
            result.putBoolean("isDeleteSavingsFlow", this.isDeleteSavingsFlow)
            result.putBoolean("hasPayToCreditAccountFlow", this.hasPayToCreditAccountFlow)
            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the classes must match exactly, an instance of a subclass never equals an
        // instance of this class.
        if (other == null || other::class != this::class) return false

        other as ActionToInternalTransferConfirmation

        if (this.commission != other.commission) return false
        if (this.order != other.order) return false
        if (this.isDeleteSavingsFlow != other.isDeleteSavingsFlow) return false
        if (this.hasPayToCreditAccountFlow != other.hasPayToCreditAccountFlow) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31, counting each boolean as 1 or 0.
     * With field hashes c and o and flags true, false, the result is ((c*31 + o)*31 + 1)*31 + 0,
     * which wraps on Int overflow.
     */
    public override fun hashCode(): Int {
        var result = commission.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + (if (isDeleteSavingsFlow) 1 else 0)
        result = 31 * result + (if (hasPayToCreditAccountFlow) 1 else 0)
        return result
    }

    public override fun toString(): String = "ActionInternalTransferLandingFragmentToInternalTransferConfirmationFragment(commission=$commission, order=$order, isDeleteSavingsFlow=$isDeleteSavingsFlow, hasPayToCreditAccountFlow=$hasPayToCreditAccountFlow)"
}
