/*
 * Fetches SystemParams from the Koin container of the supplied component. The lookup is done on
 * each invocation rather than when the object is constructed.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import android.content.ComponentCallbacks

import org.koin.core.qualifier.Qualifier

import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams

import org.koin.android.ext.android.getKoin

class InjectSystemParams(private val callbacks: ComponentCallbacks) : () -> SystemParams? {
    override fun invoke(): SystemParams? {
        // Resolves the instance from the dependency container of the given component
        return callbacks.getKoin().get(SystemParams::class, qualifier, parameters)
    }

    /**
     * With a null qualifier and null parameters, the default definition of the type is requested
     * and nothing extra is passed.
     */
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Nothing)? = null
}
