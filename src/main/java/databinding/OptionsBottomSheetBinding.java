/*
 * Inflates options_bottom_sheet and builds the binding from its LinearLayout root and from the
 * close button and list found beneath it. The constructor is public and takes views that are
 * already found, so a caller can also assemble a binding from views it looked up elsewhere, with
 * no check.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;

/**
 * Views of layout options_bottom_sheet: the close button and the options list.
 */
public final class OptionsBottomSheetBinding {
    public final LinearLayout root;
    public final StyleableImageButton close;
    public final RecyclerView recyclerView;

    public OptionsBottomSheetBinding(LinearLayout root, StyleableImageButton close, RecyclerView recyclerView) {
        this.root = root;
        this.close = close;
        this.recyclerView = recyclerView;
    }

    public static OptionsBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is left to addView, so passing
        // true with a null parent throws.
        View view = inflater.inflate(R.layout.options_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new OptionsBottomSheetBinding((LinearLayout) view, view.findViewById(R.id.close),
                view.findViewById(R.id.recyclerView));
    }
}
