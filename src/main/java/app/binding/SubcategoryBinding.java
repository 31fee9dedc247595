package app.binding;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.radioButton.StyleableRadioButton;

/**
 * The views of layout view_rules_subcategory (SubcategoryView): the row and its radio button.
 */
public final class SubcategoryBinding {
    public final StyleableConstraintLayout root;
    public final StyleableRadioButton radioButton;

    public SubcategoryBinding(int variant, StyleableConstraintLayout root, StyleableRadioButton radioButton) {
        this.root = root;
        this.radioButton = radioButton;
    }

    public StyleableConstraintLayout getRoot() {
        return root;
    }
}
