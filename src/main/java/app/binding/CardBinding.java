/*
 * Wraps a card view and the layout variant it was made for; through this binding, callers reach
 * only the card.
 */
package app.binding;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class CardBinding {

    // Layout variant this binding was created for.
    public final int variant;

    public final StyleableCardView card;

    /**
     * The image button and its text are taken but not kept, so only card and variant are set.
     */
    public CardBinding(

            StyleableCardView rootView,

            StyleableImageButton rateBlockButtonEal,
            StyleableTextView rateBlockButtonEalText,
            int variant

    ) {

        this.variant = variant;

        this.card = rootView;

    }

}
