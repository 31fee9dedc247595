/*
 * Each invoke looks up LayoutCache in the Koin container reached through the given component, and
 * returns it as Any.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import android.content.ComponentCallbacks
import app.layout.LayoutCache
import org.koin.core.qualifier.Qualifier

class LayoutCacheInjector(
    private val callbacks: ComponentCallbacks
) : () -> Any {

    /**
     * Left null, so the lookup matches by class only and supplies no constructor parameters.
     */
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    override fun invoke(): Any =
        callbacks.getKoin().get(LayoutCache::class, qualifier, parameters)
}
