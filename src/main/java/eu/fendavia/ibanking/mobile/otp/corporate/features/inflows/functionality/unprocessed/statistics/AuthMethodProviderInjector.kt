/*
 * Resolves an AuthMethodProvider from the Koin container reachable through the given Android
 * component, with no qualifier and no parameters.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition
import org.koin.android.ext.android.getKoin
import auth.AuthMethodProvider

private class AuthMethodProviderInjector(
    private val callbacks: ComponentCallbacks
) : Function0<AuthMethodProvider> {
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null
    override fun invoke(): AuthMethodProvider {
        // The lookup happens on each invoke rather than at construction, and nothing is cached
        // here.
        return callbacks.getKoin().get(parameters = parameters, clazz = AuthMethodProvider::class, qualifier = qualifier)
    }
}
