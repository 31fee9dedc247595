/*
 * Each invoke fetches UserSession from the Koin container reached through the given component, and
 * returns it as Any.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import session.UserSession

class UserSessionInjector(
    private val callbacks: ComponentCallbacks
) : () -> Any {

    /**
     * Both remain null, so Koin resolves UserSession by class alone and passes no constructor
     * parameters.
     */
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    override fun invoke(): Any =
        callbacks.getKoin().get(UserSession::class, qualifier, parameters)
}
