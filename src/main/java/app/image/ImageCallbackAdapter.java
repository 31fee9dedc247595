package app.image;

import android.graphics.drawable.Drawable;

import v3.b_2;

import xw.l_2;

import yw.e_2;

public final class ImageCallbackAdapter implements b_2 {

    public final l_2 onError;
    public final l_2 onSuccess;

    /**
     * The first function receives failures, called with null. The second receives successful
     * drawables.
     */
    public ImageCallbackAdapter(l_2 function1, l_2 function12) {
        this.onError = function1;
        this.onSuccess = function12;
    }

    @Override
    public final void b(Drawable result) {
        e_2.d(result, "result");
        this.onSuccess.invoke(result);
    }

    @Override
    public final void c(Drawable drawable) {
        // Null is the only failure signal the function receives.
        this.onError.invoke(null);
    }

    @Override
    public final void d(Drawable drawable) {
    }
}
