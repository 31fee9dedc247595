package app.binding;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Binds token_menu_option_item: an option of the token menu; its root is the card itself.
 */
public final class TokenMenuOptionItemBinding {
    public final StyleableCardView root;
    public final StyleableImageView arrow;
    public final StyleableImageButton icon;
    public final StyleableTextView text;
    public final StyleableCardView cardView;

    public TokenMenuOptionItemBinding(StyleableCardView root, StyleableImageView arrow, StyleableImageButton icon,
            StyleableTextView text, StyleableCardView cardView) {
        this.root = root;
        this.arrow = arrow;
        this.icon = icon;
        this.text = text;
        this.cardView = cardView;
    }

    public final StyleableCardView getRoot() {
        return root;
    }
}
