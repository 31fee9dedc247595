/*
 * Supplies an AuthMethodProvider on demand by resolving it from Koin through the given
 * ComponentCallbacks every time it is invoked.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation

import android.content.ComponentCallbacks
import auth.AuthMethodProvider
import org.koin.android.ext.android.get

internal class AuthMethodProviderInjector(
    private val callbacks: ComponentCallbacks
) : () -> AuthMethodProvider {
    override fun invoke(): AuthMethodProvider = callbacks.get()
}
