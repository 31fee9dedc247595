package app.inflow

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the inflow details screen, under the keys InflowDetailsDirections writes: the
 * inflow's reference ("reference") and whether documents may be uploaded ("actions").
 */
class InflowDetailsArgs(@JvmField val inflowId: String, @JvmField val uploadAllowed: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InflowDetailsArgs {
            val reference = requireNotNull(bundle.getString("reference")) { "Required argument \"reference\" is missing" }
            return InflowDetailsArgs(reference, bundle.getBoolean("actions"))
        }
    }
}
