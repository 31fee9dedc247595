/*
 * Describes the navigation action to the PIN input screen, carrying activation data, an SMS code
 * and a serial number. Each read of arguments builds a new Bundle. activationData is stored as
 * Parcelable or Serializable depending on which interface SyroNiaData implements, and each string
 * goes under a key named after its property.
 */
package app.syronia.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.seldedex.vasco.data.remote.model.SyroNiaData
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import java.io.Serializable

data class ActionSyroNiaFragmentToSyroNiaPinInputFragment(
    val activationData: SyroNiaData,
    val smsCode: String,
    val serialNumber: String
) : NavDirections {
    override val actionId = R.id.action_syroNiaFragment_to_syroNiaPinInputFragment

    override val arguments: Bundle
        get() {
            val __result = Bundle()
            // Checked at runtime: building the bundle throws UnsupportedOperationException if
            // SyroNiaData is neither Parcelable nor Serializable, so the failure shows at
            // navigation, not compile time.
            if (Parcelable::class.java.isAssignableFrom(SyroNiaData::class.java)) {
                __result.putParcelable("activationData", activationData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SyroNiaData::class.java)) {
                __result.putSerializable("activationData", activationData as Serializable)
            } else {
                throw UnsupportedOperationException(SyroNiaData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            __result.putString("smsCode", smsCode)
            __result.putString("serialNumber", serialNumber)
            return __result
        }
}
