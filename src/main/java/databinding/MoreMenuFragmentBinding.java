/*
 * Inflates the more_menu_fragment layout, or wraps an already inflated one, and keeps its root
 * ConstraintLayout together with the RecyclerView whose id is recyclerView. Both inflate overloads
 * end in bind, which casts the root and hands it to the private constructor. The constructor looks
 * the list up once, so callers can get a binding only through these factories.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/** Holds the views of more_menu_fragment. */
public final class MoreMenuFragmentBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;

    private MoreMenuFragmentBinding(ConstraintLayout root) {
        this.root = root;
        // findViewById returns null for an id that is absent from the hierarchy, so this field is
        // null if the layout has no recyclerView.
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static MoreMenuFragmentBinding bind(View view) {
        return new MoreMenuFragmentBinding((ConstraintLayout) view);
    }

    public static MoreMenuFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.more_menu_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MoreMenuFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
