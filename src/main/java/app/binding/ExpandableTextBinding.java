/*
 * Wraps a single ExpandableTextView so that callers reach it through a binding object.
 */
package app.binding;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.ExpandableTextView;

public final class ExpandableTextBinding {
    public final ExpandableTextView expandableText;

    public ExpandableTextBinding(ExpandableTextView expandableTextView) {
        this.expandableText = expandableTextView;
    }

}
