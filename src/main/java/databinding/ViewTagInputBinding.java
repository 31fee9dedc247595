/*
 * Inflates view_tag_input, or wraps an existing instance of it, and exposes its chip group,
 * auto-complete input and message text. Both inflate overloads end in bind, which casts the root
 * to ConstraintLayout. The private constructor then looks up each child once, leaving null for any
 * id the layout lacks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.chip.ChipGroup;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/** Holds the views of view_tag_input. */
public final class ViewTagInputBinding {
    public final ConstraintLayout root;
    public final ChipGroup chipsTagInput;
    public final AutoCompleteTextView autoComplete;
    public final TextView message;

    private ViewTagInputBinding(ConstraintLayout root) {
        this.root = root;
        this.chipsTagInput = root.findViewById(R.id.chips_tag_input);
        this.autoComplete = root.findViewById(R.id.auto_complete);
        this.message = root.findViewById(R.id.message);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ViewTagInputBinding bind(View view) {
        return new ViewTagInputBinding((ConstraintLayout) view);
    }

    public static ViewTagInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.view_tag_input, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ViewTagInputBinding inflate(LayoutInflater inflater) {
        // Without a parent the inflater has no layout params to build, so the root's own layout_
        // attributes are ignored and nothing is attached.
        return inflate(inflater, null, false);
    }
}
