/*
 * Carries the three arguments needed to navigate from the payment order landing screen to its
 * confirmation screen, and packs them into a Bundle under the keys "commission", "order" and
 * "isInvoice". The bundle is rebuilt each time arguments is read. For each object argument, the
 * class is tested at runtime for Parcelable first and then Serializable. A class that is neither
 * throws UnsupportedOperationException while the bundle is being built.
 */
package app.payments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PaymentOrderOrder
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData
import java.io.Serializable

data class ActionPaymentOrderLandingFragmentToPaymentOrderConfirmationFragment(
    val commission: CommissionData?,
    val order: PaymentOrderOrder,
    val isInvoice: Boolean,
) : NavDirections {
    override val actionId: Int = R.id.action_paymentOrderLandingFragment_to_paymentOrderConfirmationFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the declared class, not the value, so a null commission is still
            // stored under its key in whichever branch applies.
            if (Parcelable::class.java.isAssignableFrom(CommissionData::class.java)) {
                result.putParcelable("commission", this.commission as Parcelable?)
            } else {
                if (!Serializable::class.java.isAssignableFrom(CommissionData::class.java)) throw UnsupportedOperationException(
                    CommissionData::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
                result.putSerializable("commission", this.commission as Serializable?)
            }
            result.putBoolean("isInvoice", this.isInvoice)
            // order is non-null, so it is cast without the nullable form.
            if (Parcelable::class.java.isAssignableFrom(PaymentOrderOrder::class.java)) {
                result.putParcelable("order", this.order as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(PaymentOrderOrder::class.java)) throw UnsupportedOperationException(
                    PaymentOrderOrder::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
                result.putSerializable("order", this.order as Serializable)
            }
            return result
        }
}
