/*
 * Loads bundled images by file name through Coil, from a per-resource images folder under the app
 * data directory. Each load picks the decoder from the forced image type and configured image
 * source, swaps in a "_night" variant when dark mode applies and that file exists, and resolves
 * the path with ImagePathResolver. The suspending load bridges Coil's target to a continuation via
 * ContinuationCallback; the callback load uses ImageCallbackAdapter.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import imageconfig.ImageConfig;
import app.image.path.ImagePathResolver;

import com.seldedex.mbanking.resources.module.darkMode.DarkMode;
import com.seldedex.mbanking.resources.module.image.config.ForcedImageType;
import com.seldedex.mbanking.resources.module.image.config.ResourcesSdkImageSource;

import java.io.File;

import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.NoWhenBranchMatchedException;

import coil.decode.SvgDecoder;

import kotlin.Unit;

import coil.request.ImageRequest;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import coil.Coil;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class SdkImageLoader implements ImageSource {
    public final Context context;
    public final ImageConfig config;
    /**
     * Not final and read on every path resolution, so a new value applies to later loads.
     */
    public DarkMode darkMode;
    public final ImagePathResolver imageLoader;
    public final String imagesDir;
    public final String resourcesName;

    public SdkImageLoader(Context context, ImageConfig config, String resourcesName, DarkMode darkMode) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(resourcesName, "resourcesName");
        this.context = context;
        this.config = config;
        this.resourcesName = resourcesName;
        this.darkMode = darkMode;
        // With a dataDir of "/data/app" and resourcesName "res" this yields
        // "/data/app/assets/res/images", the separator being "/" on Android.
        this.imagesDir = context.getApplicationInfo().dataDir + File.separator + "assets" + File.separator + resourcesName + File.separator + "images";
        this.imageLoader = new ImagePathResolver(context, config, this.imagesDir);
    }

    /**
     * Each cache is cleared in its own try block so a failure on the memory cache still lets the
     * disk cache be cleared; any exception is swallowed.
     */
    public static void clearCaches(SdkImageLoader loader, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            Coil.imageLoader(context).getMemoryCache().clear();
        } catch (Exception ignored) {}
        try {
            Coil.imageLoader(context).getDiskCache().clear();
        } catch (Exception ignored) {}
    }

    @Override
    public final Object loadImage(String fileName, ForcedImageType forceImageType, Continuation<? super Drawable> continuation) {
        // Wraps the caller's continuation so Coil's callback can resume it; initCancellability
        // must run before the result is read.
        CancellableContinuationImpl<Drawable> cancellableContinuationImpl = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuationImpl.initCancellability();
        ImageRequest.Builder builder = new ImageRequest.Builder(this.context);

        // Branch 0 loads under DEFAULT, 1 under SCALAR and 2 under VECTOR; the dark-mode lookup
        // and the file lookup use the same type.
        switch (forceImageType.ordinal()) {
            case 0:
                // For the default type the SVG decoder is added only when the configured source is
                // VECTOR or MIX_VECTOR; otherwise Coil uses its own decoding.
                if (this.config.imageSource == ResourcesSdkImageSource.VECTOR || this.config.imageSource == ResourcesSdkImageSource.MIX_VECTOR) {
                    builder.decoderFactory(new SvgDecoder.Factory());
                }
                builder.data(this.imageLoader.getImageFile(resolveDarkModePath(fileName, ForcedImageType.DEFAULT), ForcedImageType.DEFAULT));
                break;
            case 1:
                builder.data(this.imageLoader.getImageFile(resolveDarkModePath(fileName, ForcedImageType.SCALAR), ForcedImageType.SCALAR));
                break;
            case 2:
                // A forced vector load always decodes as SVG, whatever the configured source.
                builder.decoderFactory(new SvgDecoder.Factory());
                builder.data(this.imageLoader.getImageFile(resolveDarkModePath(fileName, ForcedImageType.VECTOR), ForcedImageType.VECTOR));
                break;
        }

        // The same continuation is passed for both outcomes, so the caller resumes with the
        // drawable on success or null on error.
        builder.target(new ContinuationCallback(cancellableContinuationImpl, cancellableContinuationImpl));

        Coil.imageLoader(this.context).enqueue(builder.build());

        // Gives the suspension marker while Coil is still loading, or the value if the
        // continuation was already resumed.
        return cancellableContinuationImpl.getResult();
    }

    @Override
    public final void loadImageWithCallback(String fileName, ForcedImageType forceImageType, Function1<? super Drawable, Unit> callback) {
        Intrinsics.checkNotNullParameter(forceImageType, "forceImageType");
        ImageRequest.Builder builder = new ImageRequest.Builder(this.context);

        switch (forceImageType.ordinal()) {
            case 0:
                if (this.config.imageSource == ResourcesSdkImageSource.VECTOR || this.config.imageSource == ResourcesSdkImageSource.MIX_VECTOR) {
                    builder.decoderFactory(new SvgDecoder.Factory());
                }
                builder.data(this.imageLoader.getImageFile(resolveDarkModePath(fileName, ForcedImageType.DEFAULT), ForcedImageType.DEFAULT));
                break;
            case 1:
                builder.data(this.imageLoader.getImageFile(resolveDarkModePath(fileName, ForcedImageType.SCALAR), ForcedImageType.SCALAR));
                break;
            case 2:
                builder.decoderFactory(new SvgDecoder.Factory());
                builder.data(this.imageLoader.getImageFile(resolveDarkModePath(fileName, ForcedImageType.VECTOR), ForcedImageType.VECTOR));
                break;
        }

        // The one callback serves both outcomes, receiving the drawable on success or null on
        // error.
        builder.target(new ImageCallbackAdapter(callback, callback));

        Coil.imageLoader(this.context).enqueue(builder.build());
    }

    // Uses the "_night" variant of the file when dark mode applies and that variant exists
    public final String resolveDarkModePath(String fileName) {
        return resolveDarkModePath(fileName, ForcedImageType.DEFAULT);
    }

    /**
     * Chooses dark mode from the darkMode ordinal: 0 never, 1 always, 2 following the system night
     * setting. Under dark mode "logo.png" becomes "logo_night.png" if that file exists for the
     * given type, else "logo.png" is kept.
     */
    private String resolveDarkModePath(String fileName, ForcedImageType forceImageType) {
        Context context = this.context;
        DarkMode mode = this.darkMode;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mode, "darkMode");

        boolean isDarkMode;

        switch (mode.ordinal()) {
            case 0:
                isDarkMode = false;
                break;
            case 1:
                isDarkMode = true;
                break;
            case 2:
                // Masks uiMode with UI_MODE_NIGHT_MASK (48) and compares with UI_MODE_NIGHT_YES
                // (32), so an undefined night setting counts as light.
                isDarkMode = (context.getResources().getConfiguration().uiMode & 48) == 32;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        if (isDarkMode) {
            String nightFileName = (fileName == null ? null : kotlin.text.StringsKt.substringBeforeLast(fileName, ".", fileName)) + "_night." + (fileName == null ? null : kotlin.text.StringsKt.substringAfterLast(fileName, ".", fileName));
            // Existence is checked with the same forced type that is used to load the file.
            boolean fileExists = this.imageLoader.getImageFile(nightFileName, forceImageType).exists();
            if (fileExists) {
                return nightFileName;
            }
            return fileName;
        } else {
            return fileName;
        }
    }

    /**
     * Suspending hook implemented by subclasses; SdkImageLoader itself never invokes it.
     */
    public abstract Object prefetch(Continuation<? super Unit> continuation);
}
