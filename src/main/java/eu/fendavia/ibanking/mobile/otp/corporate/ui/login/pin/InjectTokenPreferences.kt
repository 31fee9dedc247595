/*
 * Returns a lambda that fetches TokenPreferences from Koin on every call, with no qualifier or
 * parameters.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import preferences.TokenPreferences

fun injectTokenPreferences(context: ComponentCallbacks): () -> TokenPreferences = {
    context.getKoin().get(TokenPreferences::class, null, null)
}
