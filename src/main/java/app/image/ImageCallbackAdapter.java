/*
 * Adapts a Coil image target to two Kotlin callbacks, passing the loaded drawable to onSuccess and
 * null to onError, and ignoring the start event.
 */
package app.image;

import android.graphics.drawable.Drawable;

import coil.target.Target;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ImageCallbackAdapter implements Target {

    public final Function1 onError;
    public final Function1 onSuccess;

    public ImageCallbackAdapter(Function1 onError, Function1 onSuccess) {
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    @Override
    public final void onSuccess(Drawable result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.onSuccess.invoke(result);
    }

    @Override
    public final void onError(Drawable drawable) {
        // The error drawable is dropped; callers see failure only as a null argument.
        this.onError.invoke(null);
    }

    @Override
    public final void onStart(Drawable drawable) {
    }
}
