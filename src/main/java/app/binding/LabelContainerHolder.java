/*
 * Pairs a label text view with its linear container; both are final fields assigned once,
 * unchecked, by the constructor.
 */
package app.binding;

import androidx.appcompat.widget.LinearLayoutCompat;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class LabelContainerHolder {

    public final StyleableTextView labelView;
    public final LinearLayoutCompat container;


    public LabelContainerHolder(
            StyleableTextView labelView,
            LinearLayoutCompat container
    ) {
        this.labelView = labelView;
        this.container = container;
    }
}
