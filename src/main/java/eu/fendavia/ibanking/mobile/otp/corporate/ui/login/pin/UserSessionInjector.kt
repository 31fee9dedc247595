package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import android.content.ComponentCallbacks
import injection.SessionHolder
import org.koin.core.qualifier.Qualifier
import session.UserSession

class UserSessionInjector(
    private val callbacks: ComponentCallbacks
) : () -> Any {

    private val qualifier: Qualifier? = null
    private val parameters: (() -> Any?)? = null

    /**
     * Looks up UserSession from the callbacks' container on every call, with no qualifier or
     * parameters.
     */
    override fun invoke(): Any =
        SessionHolder.getContainer(callbacks)
            .get(parameters, UserSession::class, qualifier)
}
