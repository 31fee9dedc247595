package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import imageconfig.ImageConfig;
import app.image.path.ImagePathResolver;

import com.seldedex.mbanking.resources.module.darkMode.DarkMode;
import com.seldedex.mbanking.resources.module.image.config.ForcedImageType;
import com.seldedex.mbanking.resources.module.image.config.ResourcesSdkImageSource;

import java.io.File;

import jz.j_2;

import kotlin.NoWhenBranchMatchedException;

import l7.l4_2;

import m3.i_2;

import kotlin.Unit;

import t3.h_2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import z6.o_2;

public abstract class SdkImageLoader implements ImageSource {
    public final Context context;
    public final ImageConfig config;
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
        // Resolves to <dataDir>/assets/<resourcesName>/images.
        this.imagesDir = context.getApplicationInfo().dataDir + File.separator + "assets" + File.separator + resourcesName + File.separator + "images";
        this.imageLoader = new ImagePathResolver(context, config, this.imagesDir);
    }

    /**
     * Each clear runs in its own try, so a failure in the first still lets the second run.
     * Exceptions are swallowed.
     */
    public static void clearCaches(SdkImageLoader loader, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            o_2.H0(context).b().a();
        } catch (Exception ignored) {}
        try {
            ww.b_2.K1(l4_2.n(context).a.q0);
        } catch (Exception ignored) {}
    }

    @Override
    public final Object loadImage(String fileName, ForcedImageType forceImageType, rw.c<? super Drawable> continuation) {
        // The caller's continuation is wrapped here and resumed later from the request callback,
        // through ContinuationCallback.
        j_2 cancellableContinuationImpl = new j_2<>(1, o_2.I0(continuation));
        cancellableContinuationImpl.u();
        h_2.a_2 builder = new h_2.a_2(this.context);

        // Ordinal 0 adds the vector decoder only when the configured source is VECTOR or
        // MIX_VECTOR. Ordinal 2 always adds it. Any other ordinal sets no source.
        switch (forceImageType.ordinal()) {
            case 0:
                if (this.config.imageSource == ResourcesSdkImageSource.VECTOR || this.config.imageSource == ResourcesSdkImageSource.MIX_VECTOR) {
                    builder.j = new i_2(this.context);
                }
                builder.c_3 = this.imageLoader.getImageFile(resolveDarkModePath(fileName), ForcedImageType.DEFAULT);
                break;
            case 1:
                builder.c_3 = this.imageLoader.getImageFile(resolveDarkModePath(fileName), ForcedImageType.SCALAR);
                break;
            case 2:
                builder.j = new i_2(this.context);
                builder.c_3 = this.imageLoader.getImageFile(resolveDarkModePath(fileName), ForcedImageType.VECTOR);
                break;
        }

        // The same continuation fills both slots, so success and failure both resume it, and
        // failure resumes it with null.
        builder.d = new ContinuationCallback(cancellableContinuationImpl, cancellableContinuationImpl);
        builder.H = null;
        builder.I = null;
        builder.J = null;

        o_2.H0(this.context).a(builder.a());

        return cancellableContinuationImpl.t();
    }

    @Override
    public final void loadImageWithCallback(String fileName, ForcedImageType forceImageType, Function1<? super Drawable, Unit> callback) {
        Intrinsics.checkNotNullParameter(forceImageType, "forceImageType");
        h_2.a_2 builder = new h_2.a_2(this.context);

        switch (forceImageType.ordinal()) {
            case 0:
                if (this.config.imageSource == ResourcesSdkImageSource.VECTOR || this.config.imageSource == ResourcesSdkImageSource.MIX_VECTOR) {
                    builder.j = new i_2(this.context);
                }
                builder.c_3 = this.imageLoader.getImageFile(resolveDarkModePath(fileName), ForcedImageType.DEFAULT);
                break;
            case 1:
                builder.c_3 = this.imageLoader.getImageFile(resolveDarkModePath(fileName), ForcedImageType.SCALAR);
                break;
            case 2:
                builder.j = new i_2(this.context);
                builder.c_3 = this.imageLoader.getImageFile(resolveDarkModePath(fileName), ForcedImageType.VECTOR);
                break;
        }

        // One function handles both success and failure, so it must accept null, which signals a
        // failed load.
        builder.d = new ImageCallbackAdapter(callback, callback);
        builder.H = null;
        builder.I = null;
        builder.J = null;

        o_2.H0(this.context).a(builder.a());
    }

    // Uses the "_night" variant of the file when dark mode applies and that variant exists
    public final String resolveDarkModePath(String fileName) {
        Context context = this.context;
        DarkMode mode = this.darkMode;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mode, "darkMode");

        boolean isDarkMode;

        // Ordinal 0 forces light, 1 forces dark, and 2 follows the system night setting.
        switch (mode.ordinal()) {
            case 0:
                isDarkMode = false;
                break;
            case 1:
                isDarkMode = true;
                break;
            case 2:
                // Masks uiMode with UI_MODE_NIGHT_MASK (48) and compares it to UI_MODE_NIGHT_YES
                // (32).
                isDarkMode = (context.getResources().getConfiguration().uiMode & 48) == 32;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        if (isDarkMode) {
            // A null fileName gives the literal name "null_night.null".
            String nightFileName = (fileName == null ? null : kotlin.text.StringsKt.substringBefore(fileName, ".", fileName)) + "_night." + (fileName == null ? null : kotlin.text.StringsKt.substringAfterLast(fileName, ".", fileName));
            // Existence is checked with DEFAULT whatever forced type the caller asked for.
            boolean fileExists = this.imageLoader.getImageFile(nightFileName, ForcedImageType.DEFAULT).exists();
            if (fileExists) {
                return nightFileName;
            }
            return fileName;
        } else {
            return fileName;
        }
    }

    public abstract Object prefetch(rw.c<? super Unit> continuation);
}
