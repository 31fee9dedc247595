/*
 * Inflates alert_bottom_sheet and keeps its root, icon, title, message and the No, Yes and OK
 * buttons as fields, so callers reach them without looking them up.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;

/**
 * Holds the views of alert_bottom_sheet: the icon, title and message and the three buttons.
 */
public final class AlertBottomSheetBinding {
    public final LinearLayout root;

    public final StyleableImageView icon;

    public final TextView title;

    public final TextView message;

    public final StyleableMaterialButton btnNo;

    public final StyleableMaterialButton btnYes;

    public final StyleableMaterialButton btnOk;

    public AlertBottomSheetBinding(LinearLayout root, StyleableImageView icon, TextView title,
            TextView message, StyleableMaterialButton btnNo, StyleableMaterialButton btnYes,
            StyleableMaterialButton btnOk) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.message = message;
        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.btnOk = btnOk;
    }

    /**
     * Returns the same view as the root field.
     */
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * When attachToParent is true, parent must be non-null.
     */
    public static AlertBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated against parent so that the root's layout params come from it, but not attached
        // yet. Attaching is done separately with addView when attachToParent is true.
        View view = inflater.inflate(R.layout.alert_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The root must be a LinearLayout or the cast fails. findViewById returns null for an id
        // missing from the layout, which leaves that field null.
        return new AlertBottomSheetBinding((LinearLayout) view,
                view.findViewById(R.id.icon), view.findViewById(R.id.title),
                view.findViewById(R.id.message), view.findViewById(R.id.btn_no),
                view.findViewById(R.id.btn_yes), view.findViewById(R.id.btn_ok));
    }
}
