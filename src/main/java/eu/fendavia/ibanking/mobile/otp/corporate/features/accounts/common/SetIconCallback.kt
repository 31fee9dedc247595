/*
 * Delivers a loaded account icon, or on null asks the account's image loader once for the default
 * icon, whose callback never retries.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.common

import android.graphics.drawable.Drawable
import com.seldedex.mbanking.resources.module.image.config.ForcedImageType

internal class SetIconCallback(
    private val accountIcon: AccountIcon,
    private val onDrawableReady: (Drawable) -> Unit
) : (Drawable?) -> Unit {

    override fun invoke(drawable: Drawable?) {
        if (drawable != null) {
            onDrawableReady(drawable)
        } else {
            // No drawable loaded: fall back to the default account icon
            accountIcon.imageLoaderRef.get()?.loadImageWithCallback(
                "ic_racuni.png",
                ForcedImageType.DEFAULT,
                SetDefaultIconCallback(onDrawableReady)
            )
        }
    }
}
