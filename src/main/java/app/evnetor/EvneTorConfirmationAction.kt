/*
 * Holds the arguments for the navigation action
 * R.id.action_evneTorConfirmationFragment_to_ipsPaymentSuccessFragment as a NavDirections, which
 * the navigation controller reads through actionId and arguments. The arguments getter builds a
 * new Bundle on each read. It stores each constructor value under a key equal to its property
 * name, so the destination must read those same keys.
 */
package app.evnetor

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.model.IPSData
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.SendClientOrderUnauthorizedResponse
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem

import java.io.Serializable

data class EvneTorConfirmationAction(
    val options: Array<OptionItem>,
    val ipsData: IPSData,
    val sendClientOrderUnauthorizedResult: SendClientOrderUnauthorizedResponse,
    val deeplinkCallbackUrl: String?,
) : NavDirections {

    override val actionId: Int = R.id.action_evneTorConfirmationFragment_to_ipsPaymentSuccessFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putParcelableArray("options", options)
            // The check is on the declared class, not on the instance, so the same branch is taken
            // on every read. If IPSData is neither Parcelable nor Serializable, reading arguments
            // throws UnsupportedOperationException, and the keys after this one are never added.
            if (Parcelable::class.java.isAssignableFrom(IPSData::class.java)) {
                putParcelable("ipsData", ipsData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(IPSData::class.java)) {
                putSerializable("ipsData", ipsData as Serializable)
            } else {
                throw UnsupportedOperationException(IPSData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(SendClientOrderUnauthorizedResponse::class.java)) {
                putParcelable("sendClientOrderUnauthorizedResult", sendClientOrderUnauthorizedResult as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SendClientOrderUnauthorizedResponse::class.java)) {
                putSerializable("sendClientOrderUnauthorizedResult", sendClientOrderUnauthorizedResult as Serializable)
            } else {
                throw UnsupportedOperationException(SendClientOrderUnauthorizedResponse::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null URL is stored as a null value, so the key is present in the Bundle either
            // way.
            putString("deeplinkCallbackUrl", deeplinkCallbackUrl)
        }
}
