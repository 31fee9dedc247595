package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import android.content.ComponentCallbacks
import auth.AuthRepository
import l7.l4_2

/**
 * The lookup runs on each call of the returned function, not when this is called.
 */
fun injectAuthRepository(context: ComponentCallbacks): () -> AuthRepository = {
    l4_2.y(context).a(null, AuthRepository::class, null)
}
