/*
 * Holds the views of the invoices settings screen: the back button, the shown API key value, and
 * the modify and delete controls, each a box with its icon. inflate creates the tree, and bind
 * checks and casts every child before the constructor stores them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout invoices_settings_fragment that InvoicesSettingsFragment uses.
 */
public final class InvoicesSettingsBinding {
    public final ConstraintLayout root;
    public final StyleableImageButton invoicesBackButton;
    public final StyleableTextView apiKeyValue;
    public final View modifyBox;
    public final StyleableImageView modifyIcon;
    public final View deleteBox;
    public final StyleableImageView deleteIcon;

    public InvoicesSettingsBinding(ConstraintLayout root, StyleableImageButton invoicesBackButton, StyleableTextView apiKeyValue, View modifyBox, StyleableImageView modifyIcon, View deleteBox, StyleableImageView deleteIcon) {
        this.root = root;
        this.invoicesBackButton = invoicesBackButton;
        this.apiKeyValue = apiKeyValue;
        this.modifyBox = modifyBox;
        this.modifyIcon = modifyIcon;
        this.deleteBox = deleteBox;
        this.deleteIcon = deleteIcon;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The root is inflated unattached so the returned view is the layout's root, not the parent.
     * It is added to parent only when attachToParent is true, which needs a non-null parent.
     */
    public static InvoicesSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.invoices_settings_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static InvoicesSettingsBinding bind(View root) {
        // The id order sets the indexes used below: 0 is the back button, 1 the key value, 2 and 4
        // the boxes, and 3 and 5 the icons.
        int[] ids = {R.id.invoices_back_button, R.id.api_key_value, R.id.modify_box, R.id.modify_icon, R.id.delete_box, R.id.delete_icon};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // The boxes are stored as plain View without a cast, so any view type fits there. The
        // other children must match their classes, or the cast throws ClassCastException.
        return new InvoicesSettingsBinding((ConstraintLayout) root, (StyleableImageButton) views[0], (StyleableTextView) views[1], views[2], (StyleableImageView) views[3], views[4], (StyleableImageView) views[5]);
    }
}
