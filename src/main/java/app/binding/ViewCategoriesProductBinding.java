package app.binding;

import androidx.appcompat.widget.SwitchCompat;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout view_categories_product, one product row of the spending analysis filter
 * (pfm.views.CategoryItem finds them; CategoriesFilterDialog fills them).
 */
public final class ViewCategoriesProductBinding {
    public final StyleableConstraintLayout root;
    public final StyleableImageButton ivImgShape;
    public final StyleableTextView tvAccountBalanceName;
    public final SwitchCompat switchButton;
    public final StyleableTextView tvAccountName;

    public ViewCategoriesProductBinding(StyleableConstraintLayout root, StyleableImageButton ivImgShape, StyleableTextView tvAccountBalanceName, SwitchCompat switchButton, StyleableTextView tvAccountName) {
        this.root = root;
        this.ivImgShape = ivImgShape;
        this.tvAccountBalanceName = tvAccountBalanceName;
        this.switchButton = switchButton;
        this.tvAccountName = tvAccountName;
    }
}
