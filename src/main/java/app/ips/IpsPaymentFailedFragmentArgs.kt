/*
 * Rebuilds the navigation arguments of the IPS payment failed screen from a Bundle. fromBundle
 * reads the three keys in order and throws IllegalArgumentException at the first required key that
 * is missing or holds null. Options are parcelables and must be OptionItem instances, and the
 * error message must be non-null. The callback URL key must be present, but it may hold null.
 */
package app.ips

import android.os.Bundle
import androidx.navigation.NavArgs
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem

data class IpsPaymentFailedFragmentArgs(
    val options: Array<OptionItem>,
    val errorMessage: String,
    val deeplinkCallbackUrl: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IpsPaymentFailedFragmentArgs {
            val options: Array<OptionItem>
            // The class loader is set before reading so the bundle can unparcel the OptionItem
            // entries.
            bundle.setClassLoader(IpsPaymentFailedFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("options")) {
                // Each element is cast to OptionItem, so an element of another parcelable type
                // throws ClassCastException rather than being skipped.
                @Suppress("DEPRECATION")
                options = bundle.getParcelableArray("options")?.map { it as OptionItem }
                    ?.toTypedArray()
                    ?: throw IllegalArgumentException("Argument \"options\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"options\" is missing and does not have an android:defaultValue")
            }
            val errorMessage: String
            if (bundle.containsKey("errorMessage")) {
                errorMessage = bundle.getString("errorMessage")
                    ?: throw IllegalArgumentException("Argument \"errorMessage\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"errorMessage\" is missing and does not have an android:defaultValue")
            }
            // The key is still required, but a stored null is accepted as the value, unlike the
            // two arguments above.
            val deeplinkCallbackUrl: String?
            if (bundle.containsKey("deeplinkCallbackUrl")) {
                deeplinkCallbackUrl = bundle.getString("deeplinkCallbackUrl")
            } else {
                throw IllegalArgumentException("Required argument \"deeplinkCallbackUrl\" is missing and does not have an android:defaultValue")
            }
            return IpsPaymentFailedFragmentArgs(options, errorMessage, deeplinkCallbackUrl)
        }
    }
}
