/*
 * Inflates ips_payment_failed_fragment and holds its root plus three child views, which the
 * constructor looks up by id.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/** Holds the views of ips_payment_failed_fragment: the failure message, the options list and the OK button. */
public final class IpsPaymentFailedFragmentBinding {
    public final StyleableConstraintLayout root;
    public final StyleableTextView failedMessageTextView;
    public final RecyclerView recyclerView;
    public final StyleableMaterialButton okButton;

    /**
     * These lookups are not checked, so a missing id leaves its field null instead of throwing.
     */
    private IpsPaymentFailedFragmentBinding(StyleableConstraintLayout root) {
        this.root = root;
        this.failedMessageTextView = root.findViewById(R.id.failed_message_text_view);
        this.recyclerView = root.findViewById(R.id.failed_options_recycler_view);
        this.okButton = root.findViewById(R.id.failed_ok_button);
    }

    public StyleableConstraintLayout getRoot() {
        return root;
    }

    public static IpsPaymentFailedFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so that the returned view is the layout's own root, not the
        // parent; it is added by hand when asked.
        View view = inflater.inflate(R.layout.ips_payment_failed_fragment, parent, false);
        if (attachToParent) {
            // parent must be non-null here, or this throws NullPointerException.
            parent.addView(view);
        }
        // The cast requires the layout's root to be a StyleableConstraintLayout.
        return new IpsPaymentFailedFragmentBinding((StyleableConstraintLayout) view);
    }
}
