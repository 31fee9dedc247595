/*
 * Fetches an AuthMethodProvider from the Koin instance that SessionHolder.koinOf returns for the
 * given component. Each call passes a null qualifier and null parameters, so the unqualified
 * definition is requested.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

import android.content.ComponentCallbacks
import auth.AuthMethodProvider
import org.koin.core.qualifier.Qualifier
import session.SessionHolder

internal class MainActivityInject5(
    private val `$this$inject`: ComponentCallbacks,
) : () -> AuthMethodProvider {
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Any)? = null

    override fun invoke(): AuthMethodProvider {
        return SessionHolder
            .koinOf(`$this$inject`)
            .get(parameters, AuthMethodProvider::class, qualifier)
    }
}
