/*
 * Looks up SystemParamsDao in the Koin container belonging to the wrapped component. The lookup
 * runs when the function is called, so construction itself resolves nothing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import android.content.ComponentCallbacks

import org.koin.core.qualifier.Qualifier

import com.seldedex.holos.data.local.dao.SystemParamsDao

import org.koin.android.ext.android.getKoin

class InjectSystemParamsDao(private val callbacks: ComponentCallbacks) : () -> SystemParamsDao? {
    override fun invoke(): SystemParamsDao? {
        // Resolves the instance from the dependency container of the given component
        return callbacks.getKoin().get(SystemParamsDao::class, qualifier, parameters)
    }

    /**
     * Both stay null, so Koin is asked for the plain, unqualified SystemParamsDao binding with no
     * parameters.
     */
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Nothing)? = null
}
