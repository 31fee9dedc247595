/*
 * Pulls TokenPreferences out of Koin by class whenever invoked, passing a null qualifier and null
 * parameters so the unqualified definition answers without arguments.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import preferences.TokenPreferences

class TokenPreferencesLookup(private val callbacks: ComponentCallbacks) :
    kotlin.jvm.functions.Function0<TokenPreferences?> {

    private val qualifier = null
    private val parameters = null

    // Resolves the instance from the dependency container of the host component.
    override fun invoke(): TokenPreferences? = callbacks.getKoin().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TokenPreferences::class.java), qualifier, parameters)
}
