package app.image

import android.graphics.drawable.Drawable

import com.seldedex.mbanking.resources.module.image.config.ForcedImageType

interface ImageSource {

    suspend fun loadImage(str: String, forcedImageType: ForcedImageType = ForcedImageType.DEFAULT): Drawable?

    fun loadImageWithCallback(str: String, forcedImageType: ForcedImageType = ForcedImageType.DEFAULT, function1: (Drawable?) -> Unit)
}
