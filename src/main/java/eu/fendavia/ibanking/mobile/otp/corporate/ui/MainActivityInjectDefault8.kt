/*
 * Fetches SystemParams from the Koin container that SessionHolder.getKoin returns for the held
 * ComponentCallbacks, packaged as a no-argument function object.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import kotlin.jvm.internal.Lambda
import session.SessionHolder

class MainActivityInjectDefault8(
    private val thisInject: ComponentCallbacks
) : Lambda<Any?>(0), Function0<Any?> {

    val qualifier: Qualifier? = null

    val parameters: Function0<Any?>? = null

    /**
     * Each call repeats the lookup; whether the same SystemParams instance comes back depends on
     * how it is declared in Koin.
     */
    override fun invoke(): Any? {
        val thisInject: ComponentCallbacks = thisInject
        return SessionHolder.getKoin(thisInject)
            .get(parameters, SystemParams::class, qualifier)
    }
}
