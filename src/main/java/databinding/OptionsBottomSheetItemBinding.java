package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout options_bottom_sheet_item (one option of OptionsBottomSheetDialog), looked up by
 * OptionItemsAdapter.
 */
public final class OptionsBottomSheetItemBinding {
    public final ConstraintLayout root;
    public final StyleableImageView arrow;
    public final StyleableImageButton icon;
    public final StyleableTextView name;
    public final StyleableTextView subName;

    public OptionsBottomSheetItemBinding(ConstraintLayout root, StyleableImageView arrow, StyleableImageButton icon,
            StyleableTextView name, StyleableTextView subName) {
        this.root = root;
        this.arrow = arrow;
        this.icon = icon;
        this.name = name;
        this.subName = subName;
    }
}
