/*
 * Stores a view and a typeface style so that setTypeface can run later, posted to the view. run
 * casts the stored view to TextView and sets a null typeface with the stored style, so the view
 * must be a TextView.
 */
package dashboard.actions;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class SetTypefaceRunnable implements Runnable {
    public final View view;
    public final int style;

    public SetTypefaceRunnable(View view, int style) {
        this.view = view;
        this.style = style;
    }

    @Override
    public final void run() {
        View view = this.view;
        int style = this.style;
        Intrinsics.checkNotNullParameter(view, "$tv");
        ((TextView) view).setTypeface(null, style);
    }
}
