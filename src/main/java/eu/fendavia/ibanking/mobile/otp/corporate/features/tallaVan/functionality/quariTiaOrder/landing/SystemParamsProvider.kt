/*
 * Fetches the SystemParams instance when invoked, from the Koin container reached through the
 * given component, and returns it typed as Any.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SystemParamsProvider(private val callbacks: ComponentCallbacks) : Function0<Any> {
    /**
     * This is always null, so the unqualified definition is used and no parameters are passed.
     */
    val qualifier: Qualifier? = null
    val parameters: ParametersDefinition? = null
    override fun invoke(): Any {
        return callbacks.getKoin().get(SystemParams::class, qualifier, parameters)
    }
}
