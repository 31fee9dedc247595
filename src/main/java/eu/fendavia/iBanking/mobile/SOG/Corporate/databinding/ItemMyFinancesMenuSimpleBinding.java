/*
 * Wraps an inflated item_my_finances_menu_simple row: a ConstraintLayout root holding one image
 * view and two text views. The one-argument inflate delegates with a null parent, and the
 * three-argument one inflates and optionally attaches. Both finish in bind, which resolves the
 * children by id and throws on the first missing one.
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
 * The views of layout item_my_finances_menu_simple that MyFinancesMenuAdapter's simple row uses.
 */
public final class ItemMyFinancesMenuSimpleBinding {
    public final ConstraintLayout root;
    public final StyleableImageView itemName;
    public final StyleableTextView itemNumber;
    public final StyleableTextView itemSwitch;

    public ItemMyFinancesMenuSimpleBinding(ConstraintLayout root, StyleableImageView itemName, StyleableTextView itemNumber, StyleableTextView itemSwitch) {
        this.root = root;
        this.itemName = itemName;
        this.itemNumber = itemNumber;
        this.itemSwitch = itemSwitch;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemMyFinancesMenuSimpleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMyFinancesMenuSimpleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, so a non-null parent only supplies layout params. With
        // attachToParent true, addView then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_my_finances_menu_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static ItemMyFinancesMenuSimpleBinding bind(View root) {
        // By index, item_icon becomes itemName, item_subtitle becomes itemNumber and item_title
        // becomes itemSwitch. Subtitle comes before title here, so swapping the two ids would swap
        // the two texts.
        int[] ids = {R.id.item_icon, R.id.item_subtitle, R.id.item_title};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new ItemMyFinancesMenuSimpleBinding((ConstraintLayout) root, (StyleableImageView) views[0], (StyleableTextView) views[1], (StyleableTextView) views[2]);
    }
}
