/*
 * Resolves a ResourcesProvider from the Koin container that SessionHolder.getKoin returns for the
 * wrapped component, on every invoke call, with no qualifier and no injection parameters.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda
import session.SessionHolder
import resourcesprovider.ResourcesProvider

class MainActivityInjectDefault6(
    private val thisInject: ComponentCallbacks
) : Lambda<Any?>(0), Function0<Any?> {

    val qualifier: Qualifier? = null

    val parameters: Function0<Any?>? = null

    override fun invoke(): Any? {
        val thisInject: ComponentCallbacks = thisInject
        // The result is typed Any?, so callers must cast it to ResourcesProvider themselves.
        return SessionHolder.getKoin(thisInject)
            .get(parameters, ResourcesProvider::class, qualifier)
    }
}
