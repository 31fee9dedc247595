/*
 * Declares image loading by file name in two forms, a suspending call and a callback call, each
 * taking a ForcedImageType; the nested helpers fill in ForcedImageType.DEFAULT.
 */
package app.image;

import android.graphics.drawable.Drawable;

import com.seldedex.mbanking.resources.module.image.config.ForcedImageType;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public interface ImageSource {

    /**
     * Follows the Kotlin suspend calling convention: the return is either the drawable or the
     * suspension marker, with the value later delivered through continuation.
     */
    Object loadImage(String str, ForcedImageType forcedImageType, kotlin.coroutines.Continuation<? super Drawable> continuation);

    void loadImageWithCallback(String str, ForcedImageType forcedImageType, Function1<? super Drawable, Unit> function1);

    public static final class ImageSourceKt {
        public static Object loadImage(ImageSource imageSource, String fileName, kotlin.coroutines.Continuation continuation) {
            return imageSource.loadImage(fileName, ForcedImageType.DEFAULT, continuation);
        }

        public static void loadImageWithCallback(ImageSource imageSource, String fileName, Function1 callback) {
            imageSource.loadImageWithCallback(fileName, ForcedImageType.DEFAULT, callback);
        }
    }
}
