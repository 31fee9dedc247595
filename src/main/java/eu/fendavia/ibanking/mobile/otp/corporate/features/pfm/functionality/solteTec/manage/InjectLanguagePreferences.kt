/*
 * Resolves LanguagePreferences from the Koin container reached through the given Android
 * component. The lookup runs each time the function is invoked, not when the object is built.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import android.content.ComponentCallbacks

import org.koin.core.qualifier.Qualifier

import org.koin.android.ext.android.getKoin

import app.core2.LanguagePreferences

class InjectLanguagePreferences(private val callbacks: ComponentCallbacks) : () -> LanguagePreferences? {
    override fun invoke(): LanguagePreferences? {
        // Resolves the instance from the dependency container of the given component
        return callbacks.getKoin().get(LanguagePreferences::class, qualifier, parameters)
    }

    /**
     * Both fields stay null, so the lookup asks for the unqualified definition and passes no
     * injection parameters.
     */
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Nothing)? = null
}
