/*
 * Resolves an AuthMethodProvider from the session scope of the given component, doing a fresh
 * scope lookup on every invoke.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation

import android.content.ComponentCallbacks
import auth.AuthMethodProvider
import session.SessionHolder
import org.koin.core.qualifier.Qualifier

class AuthMethodProviderLazy(private val thisInject: ComponentCallbacks) : () -> AuthMethodProvider {

    /**
     * Stays null and is forwarded unchanged with the parameters to the lookup.
     */
    private val qualifier: Qualifier? = null

    private val parameters: (() -> Any?)? = null

    override fun invoke(): AuthMethodProvider {
      // Nothing here caches the result; each call repeats getScope and get.
      return SessionHolder.getScope(thisInject).get(parameters, AuthMethodProvider::class, qualifier)
    }

}
