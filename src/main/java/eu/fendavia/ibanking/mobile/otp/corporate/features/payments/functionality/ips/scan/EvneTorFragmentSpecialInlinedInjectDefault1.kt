/*
 * Koin default producer that, when invoked, fetches the LayoutState definition through the
 * component's callbacks and returns it typed as Any.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan

import android.content.ComponentCallbacks
import app.core2.LayoutState
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class EvneTorFragmentSpecialInlinedInjectDefault1(
    private val callbacks: ComponentCallbacks,
) :
    Lambda<Any>(0), () -> Any {
    /**
     * Both stay null, so the lookup uses no qualifier and no parameters.
     */
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    override fun invoke(): Any {
        return callbacks.get<LayoutState>(qualifier, parameters)
    }
}
