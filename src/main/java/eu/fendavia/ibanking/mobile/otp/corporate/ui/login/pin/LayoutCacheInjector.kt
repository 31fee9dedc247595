package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import android.content.ComponentCallbacks
import injection.SessionHolder
import app.layout.LayoutCache
import org.koin.core.qualifier.Qualifier

class LayoutCacheInjector(
    private val callbacks: ComponentCallbacks
) : () -> Any {

    private val qualifier: Qualifier? = null
    private val parameters: (() -> Any?)? = null

    /**
     * Each call asks the container for LayoutCache afresh, passing a null qualifier and null
     * parameters.
     */
    override fun invoke(): Any =
        SessionHolder.getContainer(callbacks)
            .get(parameters, LayoutCache::class, qualifier)
}
