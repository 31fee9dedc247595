/*
 * Wraps the inflated PIN bottom sheet layout. inflate builds the view tree and looks up its four
 * children, and the fields hand them to the caller. getRoot returns the same LinearLayout that is
 * stored in root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView;

/**
 * Binds pin_input_bottom_sheet: title, message, the PIN field and the cancel button.
 */
public final class PinInputBottomSheetBinding {
    public final LinearLayout root;
    public final TextView title;
    public final TextView message;
    public final PinView pinView;
    public final Button btnCancel;

    public PinInputBottomSheetBinding(LinearLayout root, TextView title, TextView message, PinView pinView, Button btnCancel) {
        this.root = root;
        this.title = title;
        this.message = message;
        this.pinView = pinView;
        this.btnCancel = btnCancel;
    }

    public final LinearLayout getRoot() {
        return root;
    }

    public static PinInputBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent, and
        // the LinearLayout cast below relies on that. Attaching is then done by hand.
        View root = inflater.inflate(R.layout.pin_input_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // These lookups are not checked, so an id absent from the layout leaves its field null.
        return new PinInputBottomSheetBinding((LinearLayout) root, root.findViewById(R.id.title), root.findViewById(R.id.message),
                root.findViewById(R.id.pin_view), root.findViewById(R.id.btn_cancel));
    }
}
