package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Binds token_menu_section_item: a section header of the token menu. The adapter passes the
 * layout's variant (1) as it does for the other rows.
 */
public final class ItemTokenMenuSectionBinding {
    public final ConstraintLayout root;
    public final StyleableTextView name;

    public ItemTokenMenuSectionBinding(ConstraintLayout root, StyleableTextView name, int variant) {
        this.root = root;
        this.name = name;
    }

    public final ConstraintLayout getRoot() {
        return root;
    }
}
