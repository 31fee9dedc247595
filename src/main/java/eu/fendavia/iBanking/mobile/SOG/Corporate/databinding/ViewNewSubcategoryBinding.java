/*
 * Holds the subcategory row's root, its options button and its text, as given to the constructor.
 * There is no inflate or bind, so the caller looks the views up.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout view_new_subcategory, a row of SubcategoryView.
 */
public final class ViewNewSubcategoryBinding {
    public final StyleableConstraintLayout root;
    public final StyleableImageButton options;
    public final StyleableTextView subcategory;

    /**
     * Arguments are stored unchecked; a null argument ends up in its field.
     */
    public ViewNewSubcategoryBinding(StyleableConstraintLayout root, StyleableImageButton options, StyleableTextView subcategory) {
        this.root = root;
        this.options = options;
        this.subcategory = subcategory;
    }

    public StyleableConstraintLayout getRoot() {
        return root;
    }
}
