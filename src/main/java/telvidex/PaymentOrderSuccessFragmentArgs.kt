/*
 * Holds the navigation arguments for the payment order success screen and rebuilds them from a
 * Bundle. fromBundle reads four keys in turn and throws IllegalArgumentException when "options",
 * "order" or "reference" is absent. It also throws when "options" or "order" is present but null.
 * "isInvoice" is the only optional key and defaults to false.
 */
package telvidex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PaymentOrderOrder
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import java.io.Serializable

/**
 * Because options is an Array, the generated equals and hashCode compare it by array identity
 * rather than by its items.
 */
data class PaymentOrderSuccessFragmentArgs(
    val options: Array<OptionItem>,
    val order: PaymentOrderOrder,
    val reference: String?,
    val isInvoice: Boolean
) : NavArgs {
    /**
     * Suppresses the unchecked array cast and the deprecated Bundle.get call used below.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentOrderSuccessFragmentArgs {
            // Points the bundle at this class's loader so the OptionItem and PaymentOrderOrder
            // parcelables can be found when the bundle is unparcelled.
            bundle.setClassLoader(PaymentOrderSuccessFragmentArgs::class.java.classLoader)
            val __options: Array<OptionItem>
            if (bundle.containsKey("options")) {
                // getParcelableArray returns a Parcelable array, so each element is cast into a
                // new OptionItem array. For example, a stored array of two items yields an
                // Array<OptionItem> of size 2, and an element that is not an OptionItem throws
                // ClassCastException.
                val options = bundle.getParcelableArray("options")
                if (options != null) {
                    __options = Array(
                        options.size,
                        { index -> options[index] as OptionItem }
                    ) as Array<OptionItem>
                } else {
                    throw IllegalArgumentException(
                        "Argument \"options\" is marked as non-null but " +
                            "was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"options\" is missing and " +
                        "does not have an android:defaultValue"
                )
            }
            val __order: PaymentOrderOrder?
            if (bundle.containsKey("order")) {
                // Runtime check that the order type can come out of a Bundle; otherwise
                // UnsupportedOperationException is thrown before anything is read.
                if (Parcelable::class.java.isAssignableFrom(PaymentOrderOrder::class.java) ||
                    Serializable::class.java.isAssignableFrom(PaymentOrderOrder::class.java)
                ) {
                    __order = bundle.get("order") as PaymentOrderOrder?
                } else {
                    throw UnsupportedOperationException(
                        PaymentOrderOrder::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A present key whose value is null is rejected the same way as a missing key,
                // just with a different message.
                if (__order == null) {
                    throw IllegalArgumentException(
                        "Argument \"order\" is marked as non-null but was " +
                            "passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"order\" is missing and does " +
                        "not have an android:defaultValue"
                )
            }
            val __reference: String?
            if (bundle.containsKey("reference")) {
                // The key must exist but its value may be null. For example,
                // putString("reference", null) gives a null reference, while leaving the key out
                // throws.
                __reference = bundle.getString("reference")
            } else {
                throw IllegalArgumentException(
                    "Required argument \"reference\" is missing and " +
                        "does not have an android:defaultValue"
                )
            }
            val __isInvoice: Boolean
            // Optional: a bundle without "isInvoice" yields false instead of throwing.
            if (bundle.containsKey("isInvoice")) {
                __isInvoice = bundle.getBoolean("isInvoice")
            } else {
                __isInvoice = false
            }
            return PaymentOrderSuccessFragmentArgs(
                __options,
                __order,
                __reference,
                __isInvoice
            )
        }
    }
}
