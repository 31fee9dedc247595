/*
 * Describes one navigation action that carries IPS payment data and an optional deeplink callback
 * URL, and hands both to the Navigation component as a Bundle under this action's ID.
 */
package payments.ips.navigation

import android.os.Bundle
import android.os.Parcelable
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.model.IPSData
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionIpsPaymentFragmentToEvneTorConfirmationFragment(
    val ipsData: IPSData,
    val deeplinkCallbackUrl: String?
) : NavDirections {
    override val actionId: Int = R.id.action_ipsPaymentFragment_to_evneTorConfirmationFragment

    @get:SuppressWarnings("CyclomaticComplexMethod", "LongMethod")
    override val arguments: Bundle get() {
        val result = Bundle()
        // Checked on each read of arguments: Parcelable is tried first, then Serializable, and a
        // class implementing neither makes the getter throw.
        if (Parcelable::class.java.isAssignableFrom(IPSData::class.java)) {
            result.putParcelable("ipsData", this.ipsData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(IPSData::class.java)) {
            result.putSerializable("ipsData", this.ipsData as Serializable)
        } else {
            throw UnsupportedOperationException(IPSData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null URL is still stored, as a null string under its key.
        result.putString("deeplinkCallbackUrl", this.deeplinkCallbackUrl)
        return result
    }
}
