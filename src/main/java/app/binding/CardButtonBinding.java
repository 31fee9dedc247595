/*
 * Holds a card view with its action button and label text, plus the variant number given by the
 * caller.
 */
package app.binding;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class CardButtonBinding  {

    // Layout variant this binding was created for.
    public final int variant;

    public final StyleableCardView card;

    public final StyleableTextView labelText;
    public final StyleableImageButton actionButton;

    /**
     * Returns the card for every variant, since 0 and all other values share one branch.
     */
    public StyleableCardView getCard() {
        switch (variant) {
            case 0:
            default:
                return card;
        }
    }

    /**
     * Argument order is button then text: billButton becomes actionButton and billText becomes
     * labelText.
     */
    public CardButtonBinding(

            StyleableCardView rootView,

        StyleableImageButton billButton,
            StyleableTextView billText,
            int variant
        ) {

        this.variant = variant;

        this.card = rootView;

        this.actionButton = billButton;
        this.labelText = billText;

    }

}
