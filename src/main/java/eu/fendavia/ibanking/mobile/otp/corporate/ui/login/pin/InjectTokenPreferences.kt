package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import android.content.ComponentCallbacks
import l7.l4_2
import preferences.TokenPreferences

/**
 * The lookup runs on each call of the returned function, not when this is called.
 */
fun injectTokenPreferences(context: ComponentCallbacks): () -> TokenPreferences = {
    l4_2.y(context).a(null, TokenPreferences::class, null)
}
