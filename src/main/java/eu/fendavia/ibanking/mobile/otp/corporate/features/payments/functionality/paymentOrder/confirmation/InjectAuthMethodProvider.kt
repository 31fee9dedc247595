/*
 * Resolves an AuthMethodProvider from the Koin container reached through the given component each
 * time it is invoked. The Koin definition decides whether each call gets a new instance.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

import android.content.ComponentCallbacks
import auth.AuthMethodProvider
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Injector for AuthMethodProvider.
 * Retrieves AuthMethodProvider from Koin with optional qualifier and parameters.
 */
private class InjectAuthMethodProvider(
    private val callbacks: ComponentCallbacks
) : Function0<AuthMethodProvider> {
    /**
     * This and parameters both stay null, so Koin looks up the default definition without
     * parameters.
     */
    private val qualifier: Qualifier? = null

    private val parameters: (() -> ParametersHolder)? = null

    override fun invoke(): AuthMethodProvider {
        val koin = callbacks.getKoin()

        return koin.get(parameters = parameters, clazz = AuthMethodProvider::class, qualifier = qualifier)
    }
}
