/*
 * Supplies an AuthMethodProvider on demand by fetching it from the Koin scope that SessionHolder
 * returns for the given component.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.show

import android.content.ComponentCallbacks
import session.SessionHolder
import auth.AuthMethodProvider

class AuthMethodProviderInjection(private val componentCallbacks: ComponentCallbacks) :
    Function0<AuthMethodProvider> {
    override operator fun invoke(): AuthMethodProvider =
        SessionHolder.getKoinScope(componentCallbacks).get(null, null)
}
