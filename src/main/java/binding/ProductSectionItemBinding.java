package binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Binding of a section title row of a product details list (layout product_section_item).
 */
public final class ProductSectionItemBinding {
    public final int variant;
    public final ConstraintLayout root;
    public final StyleableTextView sectionName;

    public ProductSectionItemBinding(ConstraintLayout root, StyleableTextView sectionName, int variant) {
        this.variant = variant;
        this.root = root;
        this.sectionName = sectionName;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
