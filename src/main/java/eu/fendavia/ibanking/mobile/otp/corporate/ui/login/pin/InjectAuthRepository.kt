/*
 * Returns a lambda that fetches AuthRepository from Koin on every call, with no qualifier or
 * parameters.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import android.content.ComponentCallbacks
import auth.AuthRepository
import org.koin.android.ext.android.getKoin

fun injectAuthRepository(context: ComponentCallbacks): () -> AuthRepository = {
    context.getKoin().get(AuthRepository::class, null, null)
}
