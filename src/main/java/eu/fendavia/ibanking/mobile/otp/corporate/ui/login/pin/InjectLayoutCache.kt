/*
 * Returns a lambda that fetches LayoutCache from Koin on every call, with no qualifier or
 * parameters.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import app.layout.LayoutCache

fun injectLayoutCache(context: ComponentCallbacks): () -> LayoutCache = {
    context.getKoin().get(LayoutCache::class, null, null)
}
