/*
 * Forwards a non-null drawable to the consumer and silently ignores null, so the fallback chain
 * ends here.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.common

import android.graphics.drawable.Drawable

internal class SetDefaultIconCallback(private val onDrawableReady: (Drawable) -> Unit) : (Drawable?) -> Unit {
    override fun invoke(drawable: Drawable?) = if (drawable != null) {
        onDrawableReady(drawable)
    } else {
        Unit
    }
}
