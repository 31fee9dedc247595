package app.image

import android.graphics.drawable.Drawable
import com.seldedex.mbanking.resources.module.image.config.ForcedImageType
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** The drawable of image [fileName] (default type) from the resources server, or null. */
suspend fun ImageSource.loadImage(fileName: String): Drawable? = suspendCancellableCoroutine { continuation ->
    loadImageWithCallback(fileName, ForcedImageType.DEFAULT) { drawable ->
        if (continuation.isActive) continuation.resume(drawable)
    }
}
