/*
 * Rebuilds the navigation arguments of the IPS payment success screen from a Bundle. fromBundle
 * reads four keys in order. options, ipsData and sendClientOrderUnauthorizedResult are required
 * and non-null, and the first one that is missing or null aborts with IllegalArgumentException.
 * deeplinkCallbackUrl is optional and is null when absent.
 */
package app.ips2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.model.IPSData
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.SendClientOrderUnauthorizedResponse
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import java.io.Serializable

data class IpsPaymentSuccessFragmentArgs(
    val options: Array<OptionItem>,
    val ipsData: IPSData,
    val sendClientOrderUnauthorizedResult: SendClientOrderUnauthorizedResponse,
    val deeplinkCallbackUrl: String? = null
) : NavArgs {
    companion object {
        /**
         * JvmStatic lets Java callers use IpsPaymentSuccessFragmentArgs.fromBundle without going
         * through Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): IpsPaymentSuccessFragmentArgs {
            // Without the app's class loader the Bundle may fail to unparcel the app's own
            // Parcelable types, such as OptionItem.
            bundle.setClassLoader(IpsPaymentSuccessFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("options")) {
                throw IllegalArgumentException("Required argument \"options\" is missing and does not have an android:defaultValue")
            }
            // Each Parcelable element is cast to OptionItem, and any other type throws
            // ClassCastException. An empty array is accepted.
            val options = bundle.getParcelableArray("options")
                ?.map { it as OptionItem }
                ?.toTypedArray()
                ?: throw IllegalArgumentException("Argument \"options\" is marked as non-null but was passed a null value.")

            val ipsData = when {
                bundle.containsKey("ipsData") -> {
                    // This checks the declared class, not the stored value, so it fails with
                    // UnsupportedOperationException only if IPSData is neither Parcelable nor
                    // Serializable.
                    if (!Parcelable::class.java.isAssignableFrom(IPSData::class.java) &&
                        !Serializable::class.java.isAssignableFrom(IPSData::class.java)
                    ) {
                        throw UnsupportedOperationException(IPSData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    (bundle.get("ipsData") as IPSData?)
                        ?: throw IllegalArgumentException("Argument \"ipsData\" is marked as non-null but was passed a null value.")
                }
                else -> {
                    throw IllegalArgumentException("Required argument \"ipsData\" is missing and does not have an android:defaultValue")
                }
            }

            // Follows the same presence, type and null checks as ipsData.
            val sendClientOrderUnauthorizedResult = when {
                bundle.containsKey("sendClientOrderUnauthorizedResult") -> {
                    if (!Parcelable::class.java.isAssignableFrom(SendClientOrderUnauthorizedResponse::class.java) &&
                        !Serializable::class.java.isAssignableFrom(SendClientOrderUnauthorizedResponse::class.java)
                    ) {
                        throw UnsupportedOperationException(SendClientOrderUnauthorizedResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    (bundle.get("sendClientOrderUnauthorizedResult") as SendClientOrderUnauthorizedResponse?)
                        ?: throw IllegalArgumentException("Argument \"sendClientOrderUnauthorizedResult\" is marked as non-null but was passed a null value.")
                }
                else -> {
                    throw IllegalArgumentException("Required argument \"sendClientOrderUnauthorizedResult\" is missing and does not have an android:defaultValue")
                }
            }

            val deeplinkCallbackUrl = when {
                bundle.containsKey("deeplinkCallbackUrl") -> {
                    // A key present with a null value gives null, the same as an absent key.
                    bundle.getString("deeplinkCallbackUrl")
                }
                else -> {
                    null
                }
            }

            // Positional order must match the constructor's parameter order.
            return IpsPaymentSuccessFragmentArgs(options, ipsData, sendClientOrderUnauthorizedResult, deeplinkCallbackUrl)
        }
    }
}
