/*
 * Holds two navigation arguments, an OptionItem array and an error message, and rebuilds them from
 * a Bundle. fromBundle requires both keys to be present with non-null values; otherwise it throws
 * IllegalArgumentException before building the object.
 */
package app.internaltransfer.nav

import android.os.Bundle
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import androidx.navigation.NavArgs

data class InternalTransferFailedFragmentArgs(
    val options: Array<OptionItem>,
    val errorMessage: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InternalTransferFailedFragmentArgs {
            // The class loader is set before reading so that the parcelled OptionItem objects can
            // be unmarshalled from the Bundle.
            bundle.setClassLoader(InternalTransferFailedFragmentArgs::
            class.java.classLoader)
            val __options :Array<OptionItem>
            if (bundle.containsKey("options")) {
                // Each Parcelable element is cast with "as", so an element of another type throws
                // ClassCastException rather than IllegalArgumentException.
                __options = bundle.getParcelableArray("options")?.map { it as OptionItem }?.toTypedArray()
                        ?: throw IllegalArgumentException("Argument \"options\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"options\" is missing and does not have an android:defaultValue")
            }
            val __errorMessage : String
            if (bundle.containsKey("errorMessage")) {
                __errorMessage = bundle.getString("errorMessage") ?: throw IllegalArgumentException("Argument \"errorMessage\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"errorMessage\" is missing and does not have an android:defaultValue")
            }
            return InternalTransferFailedFragmentArgs(__options,
                __errorMessage)
        }
    }
}
