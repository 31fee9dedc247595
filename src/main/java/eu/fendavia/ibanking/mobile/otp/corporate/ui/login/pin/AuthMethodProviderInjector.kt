package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import android.content.ComponentCallbacks
import auth.AuthMethodProvider
import injection.SessionHolder
import org.koin.core.qualifier.Qualifier

class AuthMethodProviderInjector(
    private val callbacks: ComponentCallbacks
) : () -> Any {

    private val qualifier: Qualifier? = null
    private val parameters: (() -> Any?)? = null

    /**
     * Returned as Any, so callers must cast to AuthMethodProvider; qualifier and parameters are
     * always null.
     */
    override fun invoke(): Any =
        SessionHolder.getContainer(callbacks)
            .get(parameters, AuthMethodProvider::class, qualifier)
}
