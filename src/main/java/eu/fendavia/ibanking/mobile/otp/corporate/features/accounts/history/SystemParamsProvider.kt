/*
 * Fetches SystemParams from the Koin instance attached to the given component. Because qualifier
 * and parameters are always null, the ParametersHolder cast inside the let never runs, and Koin
 * gets no parameters.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SystemParamsProvider(
    private val callbacks: ComponentCallbacks,
) : () -> SystemParams {
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Any)? = null

    override fun invoke(): SystemParams {
        val koin = callbacks.getKoin()
        return koin.get(SystemParams::class, qualifier, parameters?.let { { it() as ParametersHolder } })
    }
}
