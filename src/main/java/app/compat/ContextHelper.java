package app.compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Context calls that work the same on every supported Android version. */
public final class ContextHelper {
    /** Guards work that must not run twice at once. */
    public static final Object lock = new Object();

    private ContextHelper() {
    }

    public static final class DrawableLoader {
        private DrawableLoader() {
        }

        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }
}
