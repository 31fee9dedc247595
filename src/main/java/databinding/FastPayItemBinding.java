/*
 * Inflates one fast pay item, checks that its seven views exist and wraps them. There is no bind
 * method, so inflate both creates and validates the view. It makes two passes over one id list:
 * existence first, then lookup for the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout fast_pay_item (one favourite template of the dashboard's fast pay, or the
 * trailing "add beneficiary" entry), looked up by FastPayAdapter.
 */
public final class FastPayItemBinding {
    public final ConstraintLayout root;
    public final CardView cardView;
    public final StyleableImageView itemImage;
    public final StyleableImageView image;
    /**
     * primaryView and secondaryView are plain Views, found under the add_horizontal and
     * add_vertical ids.
     */
    public final View primaryView;
    public final View secondaryView;
    public final StyleableTextView titleText;
    public final StyleableTextView subtitleText;

    public FastPayItemBinding(ConstraintLayout root, CardView cardView, StyleableImageView itemImage, StyleableImageView image,
            View primaryView, View secondaryView, StyleableTextView titleText, StyleableTextView subtitleText) {
        this.root = root;
        this.cardView = cardView;
        this.itemImage = itemImage;
        this.image = image;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * parent must not be null when attachToParent is true; otherwise it only supplies layout
     * params to the inflater.
     */
    public static FastPayItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fast_pay_item, parent, false);
        if (attachToParent) {
            // Attaching happens before the id checks, so if a check throws, the view is already in
            // parent.
            parent.addView(view);
        }
        // The order maps onto the constructor: card, item image, add image, the two add views,
        // then initial into titleText and name into subtitleText.
        int[] ids = {R.id.fast_pay_item_card, R.id.fast_pay_item_image, R.id.fast_pay_item_add_image,
                R.id.fast_pay_item_add_horizontal, R.id.fast_pay_item_add_vertical, R.id.fast_pay_item_initial, R.id.fast_pay_item_name};
        for (int id : ids) {
            if (view.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        return new FastPayItemBinding((ConstraintLayout) view, view.findViewById(ids[0]), view.findViewById(ids[1]),
                view.findViewById(ids[2]), view.findViewById(ids[3]), view.findViewById(ids[4]), view.findViewById(ids[5]),
                view.findViewById(ids[6]));
    }
}
