/*
 * Wraps one inflated offer row: inflate builds the layout, finds its two text views and passes
 * them to the public constructor.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Holds the views of crm_offer_item that CrmOffersAdapter binds: the offer's title and description.
 */
public final class CrmOfferItemBinding {
    public final LinearLayout root;

    public final StyleableTextView text;

    public final StyleableTextView text2;

    /**
     * Stores the views as given, without checks, so a caller may also build a binding from views
     * it found itself.
     */
    public CrmOfferItemBinding(LinearLayout root, StyleableTextView text, StyleableTextView text2) {
        this.root = root;
        this.text = text;
        this.text2 = text2;
    }

    public static CrmOfferItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.crm_offer_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Both lookups are unchecked: an id absent from the layout passes null into the binding. A
        // top view that is not a LinearLayout throws ClassCastException.
        return new CrmOfferItemBinding((LinearLayout) view,
                view.findViewById(R.id.text),
                view.findViewById(R.id.text2));
    }
}
