/*
 * Binds a layout with two text views, exposed as titleText and subtitleText, and fails at once
 * when either is absent.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class LayoutTextBinding2 {

    // Layout variant this binding was created for.
    public final int variant;

    public final ConstraintLayout layout;

    public final StyleableTextView titleText;

    public final StyleableTextView subtitleText;

    /**
     * formName becomes titleText and formDescription subtitleText; variant is stored as given.
     */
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

    /** The RSD and EUR tabs of a multi-currency card (layout multicard_tab_layout, MulticardTabLayout). */
    public static LayoutTextBinding2 bind(android.view.View view) {
        // id is reassigned before each lookup so the exception names the view that was not found.
        // With the first tab present and the second missing, the message names
        // multicard_tab_second.
        int id = eu.fendavia.iBanking.mobile.SOG.Corporate.R.id.multicard_tab_first;
        StyleableTextView first = view.findViewById(id);
        if (first != null) {
            id = eu.fendavia.iBanking.mobile.SOG.Corporate.R.id.multicard_tab_second;
            StyleableTextView second = view.findViewById(id);
            if (second != null) {
                // The root is cast only after both tabs exist; a root that is not a
                // ConstraintLayout throws ClassCastException.
                return new LayoutTextBinding2((ConstraintLayout) view, first, second, 0);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
