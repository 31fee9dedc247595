/*
 * Each invoke fetches AuthMethodProvider from the Koin container reached through the given
 * component, and returns it as Any.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import android.content.ComponentCallbacks
import auth.AuthMethodProvider
import org.koin.core.qualifier.Qualifier

class AuthMethodProviderInjector(
    private val callbacks: ComponentCallbacks
) : () -> Any {

    /**
     * Both stay null, so Koin matches the definition by class alone and passes no constructor
     * parameters.
     */
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    override fun invoke(): Any =
        callbacks.getKoin().get(AuthMethodProvider::class, qualifier, parameters)
}
