package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Binding with a title and a subtitle text; variant is kept exactly as the caller passes it, with
 * no range check.
 */
public final class LayoutTextBinding2 {

    // Layout variant this binding was created for.
    public final int variant;

    public final ConstraintLayout layout;

    public final StyleableTextView titleText;

    public final StyleableTextView subtitleText;

    public LayoutTextBinding2(

        ConstraintLayout rootView,

        StyleableTextView formName,
        StyleableTextView formDescription,
        int variant

    ) {

        this.variant = variant;

        this.layout = rootView;

        this.titleText = formName;
        this.subtitleText = formDescription;

    }

}
