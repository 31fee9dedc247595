/*
 * Holds a fragment's navigation arguments, an optional error text and a required option array,
 * read from a Bundle by fromBundle; equality and hashing compare the array by content.
 */
package app.ixneza

import android.os.Bundle
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import androidx.navigation.NavArgs

data class IxneZaFragmentArgs(
    val error: String?,
    val options: Array<OptionItem>
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): IxneZaFragmentArgs {
			// Sets the class loader so the parcelable options can be unmarshalled.
			bundle.classLoader = IxneZaFragmentArgs::class.java.classLoader
			val __error : String?
			if (bundle.containsKey("error")) {
				__error = bundle.getString("error")
			} else {
				throw IllegalArgumentException("Required argument \"error\" is missing and does not have an android:defaultValue")
			}
			val __options : Array<OptionItem>?
			if (bundle.containsKey("options")) {
				// Each parcelable element is cast to OptionItem; an element of another type throws
				// ClassCastException.
				__options = bundle.getParcelableArray("options")?.map{
					item -> item as OptionItem
				}?.toTypedArray()
				if (__options == null) {
					throw IllegalArgumentException("Argument \"options\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"options\" is missing and does not have an android:defaultValue")
			}
			return IxneZaFragmentArgs(__error, __options)
		}
	}
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IxneZaFragmentArgs) return false
        if (error != other.error) return false
        if (!options.contentEquals(other.options)) return false

        return true
    }

    override fun hashCode(): Int {
        var _hashCode = error?.hashCode() ?: 0
        // Example: with a null error the seed is 0, so the result is just the array's content
        // hash.
        _hashCode = 31 * _hashCode + options.contentHashCode()
        return _hashCode
    }

    override fun toString(): String {
        return "QuariTiaOrderFailureFragmentArgs(error=$error, options=${options.contentToString()})"
    }
}
