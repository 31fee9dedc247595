/*
 * Wraps an already inflated form checkbox layout; there is no inflate here. bind must be given a
 * view whose root is a LinearLayout, or the cast throws ClassCastException.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/** The views of layout form_checkbox (FormCheckbox): the box with its label, the helper text and the error text. */
public final class CheckboxBinding {
    public final LinearLayout root;
    public final CheckBox checkBox;
    public final StyleableTextView helper;
    public final StyleableTextView errorText;

    private CheckboxBinding(LinearLayout root) {
        this.root = root;
        // findViewById returns null for an id absent under root, and that null is stored in the
        // field as it is.
        this.checkBox = root.findViewById(R.id.check_box);
        this.helper = root.findViewById(R.id.helper);
        this.errorText = root.findViewById(R.id.error_text);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static CheckboxBinding bind(View view) {
        return new CheckboxBinding((LinearLayout) view);
    }
}
