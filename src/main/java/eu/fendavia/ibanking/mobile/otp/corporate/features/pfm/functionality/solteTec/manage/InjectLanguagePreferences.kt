package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import android.content.ComponentCallbacks

import org.koin.core.qualifier.Qualifier

import org.koin.android.ext.android.getKoin

import app.core2.e_2

/**
 * Each call repeats the lookup and caches nothing here; the result may be null.
 */
class InjectLanguagePreferences(private val callbacks: ComponentCallbacks) : () -> e_2? {
    override fun invoke(): e_2? {
        // Resolves the instance from the dependency container of the given component
        return callbacks.getKoin().get(e_2::class, qualifier, parameters)
    }

    private val qualifier: Qualifier? = null
    private val parameters: (() -> Nothing)? = null
}
