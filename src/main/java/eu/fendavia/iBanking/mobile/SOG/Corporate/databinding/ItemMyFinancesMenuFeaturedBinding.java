/*
 * Wraps an inflated item_my_finances_menu_featured row: a ConstraintLayout root, two image views
 * and two text views. Both inflate overloads end in bind. bind finds the four children by id,
 * throws on the first one missing, and passes them to the constructor by index.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * The views of layout item_my_finances_menu_featured that MyFinancesMenuAdapter's featured row uses.
 */
public final class ItemMyFinancesMenuFeaturedBinding {
    public final ConstraintLayout root;
    public final StyleableImageView valueView2;
    public final StyleableTextView separatorView;
    public final StyleableTextView containerView;
    public final StyleableImageView keyView;

    public ItemMyFinancesMenuFeaturedBinding(ConstraintLayout root, StyleableImageView valueView2, StyleableTextView separatorView, StyleableTextView containerView, StyleableImageView keyView) {
        this.root = root;
        this.valueView2 = valueView2;
        this.separatorView = separatorView;
        this.containerView = containerView;
        this.keyView = keyView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemMyFinancesMenuFeaturedBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from the XML are not turned into
        // layout params. attachToParent must be false here, since there is no parent to attach to.
        return inflate(inflater, null, false);
    }

    public static ItemMyFinancesMenuFeaturedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_my_finances_menu_featured, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static ItemMyFinancesMenuFeaturedBinding bind(View root) {
        // By index, item_icon goes to valueView2, item_title to separatorView, item_subtitle to
        // containerView and item_picture to keyView.
        int[] ids = {R.id.item_icon, R.id.item_title, R.id.item_subtitle, R.id.item_picture};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new ItemMyFinancesMenuFeaturedBinding((ConstraintLayout) root, (StyleableImageView) views[0], (StyleableTextView) views[1], (StyleableTextView) views[2], (StyleableImageView) views[3]);
    }
}
