/*
 * Supplies the LayoutState on demand by fetching it from the Koin scope that SessionHolder returns
 * for the given component.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.show

import android.content.ComponentCallbacks
import session.SessionHolder
import app.core2.LayoutState

class LayoutStateInjection(private val componentCallbacks: ComponentCallbacks) :
    Function0<LayoutState> {
    override operator fun invoke(): LayoutState =
        SessionHolder.getKoinScope(componentCallbacks).get(null, null)
}
