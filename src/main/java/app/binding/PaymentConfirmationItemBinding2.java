/*
 * Binds a payment confirmation row. inflate inflates the row layout unattached, looks up a key
 * text, two value texts and a separator in that order, and builds the binding only when all four
 * exist. The constructor just stores its arguments, and the root view is stored twice, as the
 * ViewGroup rootView and as the plain View root.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class PaymentConfirmationItemBinding2 {

    public final ViewGroup rootView;

    public final View confirmationItemKey;

    public final View confirmationItemValue1;

    public final View confirmationItemValue2;

    public final View root;

    public final View separator;

    public PaymentConfirmationItemBinding2(
            final ViewGroup rootView,
            final View confirmationItemKey,
            final View confirmationItemValue1,
            final View confirmationItemValue2,
            final View root,
            final View separator
    ) {
        this.rootView = rootView;
        this.confirmationItemKey = confirmationItemKey;
        this.confirmationItemValue1 = confirmationItemValue1;
        this.confirmationItemValue2 = confirmationItemValue2;
        this.root = root;
        this.separator = separator;
    }

    public static PaymentConfirmationItemBinding2 inflate(
            final LayoutInflater inflater,
            final ViewGroup parent
    ) {
        // The parent only supplies layout parameters here; the row is not added to it.
        final View view = inflater.inflate(R.layout.payment_confirmation_item_layout, parent, false);

        // id holds the last looked-up view, reported when that view is missing
        int id;
        id = R.id.confirmation_item_key;
        final StyleableTextView confirmationItemKey = (StyleableTextView) ViewBindings.findChildViewById(view, id);
        if (confirmationItemKey != null) {
            id = R.id.confirmation_item_value1;
            final StyleableTextView confirmationItemValue1 = (StyleableTextView) ViewBindings.findChildViewById(view, id);
            if (confirmationItemValue1 != null) {
                id = R.id.confirmation_item_value2;
                final StyleableTextView confirmationItemValue2 = (StyleableTextView) ViewBindings.findChildViewById(view, id);
                if (confirmationItemValue2 != null) {
                    // The root is cast to ConstraintLayout only after the three texts were found,
                    // so a root of another class throws ClassCastException here.
                    final ConstraintLayout root = (ConstraintLayout) view;
                    id = R.id.separator;
                    // The separator is kept as a plain View, so any widget class under this id is
                    // accepted.
                    final View separator = ViewBindings.findChildViewById(view, id);
                    if (separator != null) {
                        return new PaymentConfirmationItemBinding2(
                                root,
                                confirmationItemKey,
                                confirmationItemValue1,
                                confirmationItemValue2,
                                root,
                                separator
                        );
                    }
                }
            }
        }
        // id still names the lookup that returned null, so getResourceName gives its full
        // package:type/entry name. For example, a row without a separator yields a message ending
        // in id/separator.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
