/*
 * Holds a root layout with an icon, an item list and a label, and tags each binding with the
 * constructor that built it.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class ImageTextBinding {

    // Layout variant this binding was created for.
    public final int variant;

    public final ConstraintLayout rootLayout;

    public final StyleableImageView iconView;
    public final RecyclerView itemList;

    public final StyleableTextView labelText;

    /**
     * Icon-before-list argument order sets variant 0.
     */
    public ImageTextBinding(

            ConstraintLayout rootLayout,

            StyleableImageView iconView,
            RecyclerView itemList,

            StyleableTextView labelText

    ) {

        this.variant = 0;

        this.rootLayout = rootLayout;

        this.iconView = iconView;
        this.itemList = itemList;

        this.labelText = labelText;

    }

    /**
     * List-before-icon order sets variant 1; the fields end up the same, so variant is the only
     * record of which overload was called.
     */
    public ImageTextBinding(

            ConstraintLayout rootLayout,

            RecyclerView itemList,
            StyleableImageView iconView,

            StyleableTextView labelText

    ) {

        this.variant = 1;

        this.rootLayout = rootLayout;

        this.itemList = itemList;
        this.iconView = iconView;

        this.labelText = labelText;

    }

}
