/*
 * Fetches a DestinationResolver from the Koin instance that SessionHolder.koinOf returns for the
 * given component. Each call passes a null qualifier and null parameters, so the unqualified
 * definition is requested.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

import android.content.ComponentCallbacks
import destination.DestinationResolver
import org.koin.core.qualifier.Qualifier
import session.SessionHolder

internal class MainActivityInject1(
    private val `$this$inject`: ComponentCallbacks,
) : () -> DestinationResolver {
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Any)? = null

    override fun invoke(): DestinationResolver {
        return SessionHolder
            .koinOf(`$this$inject`)
            .get(parameters, DestinationResolver::class, qualifier)
    }
}
