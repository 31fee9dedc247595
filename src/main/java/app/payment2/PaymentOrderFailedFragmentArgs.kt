/*
 * Holds the arguments passed to a destination shown after a payment order fails, and rebuilds them
 * from a Bundle. fromBundle requires the options array and the error message, throwing
 * IllegalArgumentException when either is absent or null, while the invoice flag is optional.
 */
package app.payment2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem

data class PaymentOrderFailedFragmentArgs(
    val options: Array<OptionItem>,
    val errorMessage: String,
    val isInvoice: Boolean = false
) : NavArgs {


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentOrderFailedFragmentArgs {
            // The class loader must be set before reading so the bundle can unmarshal the
            // OptionItem parcelables.
            bundle.setClassLoader(PaymentOrderFailedFragmentArgs::class.java.classLoader)
            val __options: Array<OptionItem>
            if (bundle.containsKey("options")) {
                val __array: Array<out Parcelable?>? = bundle.getParcelableArray("options")
                if (__array != null) {
                    // Copies each element into a typed array; a null or non-OptionItem element
                    // makes the cast throw.
                    __options = Array(__array.size) {
                        __array[it] as OptionItem
                    }
                } else {
                    throw IllegalArgumentException("Argument \"options\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"options\" is missing and does not have an android:defaultValue")
            }
            val __errorMessage : String
            if (bundle.containsKey("errorMessage")) {
                __errorMessage = bundle.getString("errorMessage")
                    ?: throw IllegalArgumentException("Argument \"errorMessage\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"errorMessage\" is missing and does not have an android:defaultValue")
            }

            // A missing key yields false, the same as the constructor default.
            val __isInvoice : Boolean = if (bundle.containsKey("isInvoice")) {
                bundle.getBoolean("isInvoice")
            } else {
                false
            }
            return PaymentOrderFailedFragmentArgs(__options, __errorMessage, __isInvoice)
        }
    }
}
