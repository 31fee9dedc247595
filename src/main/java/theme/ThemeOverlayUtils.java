/*
 * Wraps a context in the theme overlay named by the materialThemeOverlay attribute, read from a
 * view's attributes or its default style. The original context is returned when no overlay is set
 * or the context already uses it.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.karumi.dexter.R;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeOverlayUtils {

    public static final int[] themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
    public static final int[] materialThemeOverlayAttrs =
            new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.materialThemeOverlay};

    public static Context createThemeOverlayContext(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray materialThemeOverlayAttributes =
                context.obtainStyledAttributes(attrs, materialThemeOverlayAttrs, defStyleAttr, defStyleRes);

        int materialThemeOverlayResource = materialThemeOverlayAttributes.getResourceId(0, 0);
        // Recycled right after reading, since only the one resource ID is needed.
        materialThemeOverlayAttributes.recycle();

        // When the context already wraps this same overlay, it is returned as is instead of
        // gaining a second identical wrapper.
        final boolean alreadyDefined =
                context instanceof ContextThemeWrapper
                        && ((ContextThemeWrapper) context).getThemeResId() == materialThemeOverlayResource;
        if (materialThemeOverlayResource == 0 || alreadyDefined) {
            return context;
        }

        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, materialThemeOverlayResource);

        TypedArray a = context.obtainStyledAttributes(attrs, themeAttrs);
        int androidThemeId = a.getResourceId(0, 0);
        int appCompatThemeId = a.getResourceId(1, 0);
        a.recycle();

        int finalAppCompatThemeId;
        // An android:theme set on the view takes priority over the app theme attribute. The chosen
        // style is applied on top of the overlay with force true, so its values replace the
        // overlay's.
        if ((finalAppCompatThemeId = androidThemeId != 0 ? androidThemeId : appCompatThemeId) != 0) {
            themedContext.getTheme().applyStyle(finalAppCompatThemeId, true);
        }

        return themedContext;
    }
}
