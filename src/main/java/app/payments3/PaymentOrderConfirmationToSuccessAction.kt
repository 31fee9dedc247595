/*
 * Navigation directions from payment order confirmation to the success screen, carrying options,
 * the order, an optional reference and an invoice flag. Each read of arguments builds a new
 * Bundle. The options array is stored as a Parcelable array with no fallback. The order is stored
 * as Parcelable or Serializable depending on what its class implements. toString prints the array
 * contents so logged directions show the actual options.
 */
package app.payments3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PaymentOrderOrder
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import java.io.Serializable

data class PaymentOrderConfirmationToSuccessAction(
    val options: Array<OptionItem>,
    val order: PaymentOrderOrder,
    val reference: String?,
    val isInvoice: Boolean
) : NavDirections {
    override val actionId: Int = R.id.action_paymentOrderConfirmationFragment_to_paymentOrderSuccessFragment

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The cast succeeds only if OptionItem implements Parcelable; otherwise it throws here
            // instead of falling back like the order does.
            bundle.putParcelableArray("options", options as Array<out Parcelable>?)
            if (Parcelable::class.java.isAssignableFrom(PaymentOrderOrder::class.java)) {
                // Parcelable is tried first; Serializable is used only when the class does not
                // implement it.
                bundle.putParcelable("order", order as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PaymentOrderOrder::class.java)) {
                bundle.putSerializable("order", order as Serializable)
            } else {
                throw UnsupportedOperationException(
                    PaymentOrderOrder::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A null reference is stored as a null value under the key.
            bundle.putString("reference", reference)
            bundle.putBoolean("isInvoice", isInvoice)
            return bundle
        }

    /**
     * contentToString is used because an array's default toString would print only its identity.
     */
    override fun toString(): String =
        "ActionPaymentOrderConfirmationFragmentToPaymentOrderSuccessFragment(options=${options.contentToString()}, order=$order, reference=$reference, isInvoice=$isInvoice)"
}
