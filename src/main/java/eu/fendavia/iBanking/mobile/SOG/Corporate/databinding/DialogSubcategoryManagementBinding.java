/*
 * Binds the subcategory dialog's layout, freshly inflated through inflate or already inflated
 * through bind. It fails at once if any required view is absent. inflate creates the tree,
 * optionally attaches it, then defers to bind. bind looks up five ids in order and casts each
 * result to the type its constructor slot expects.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * The views of layout dialog_subcategory_management that ManageSubcategoryDialog uses.
 */
public final class DialogSubcategoryManagementBinding {
    public final ConstraintLayout root;
    public final StyleableMaterialButton btnCancel;
    public final StyleableMaterialButton btnConfirm;
    public final OutlineRoundedStyleableEditText customNameField;
    public final ProgressBar progressBar;
    public final StyleableTextView title;

    /**
     * Public and unchecked, unlike bind: views passed in directly are stored as they are.
     */
    public DialogSubcategoryManagementBinding(ConstraintLayout root, StyleableMaterialButton btnCancel, StyleableMaterialButton btnConfirm, OutlineRoundedStyleableEditText customNameField, ProgressBar progressBar, StyleableTextView title) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.customNameField = customNameField;
        this.progressBar = progressBar;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static DialogSubcategoryManagementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params only. Attaching here would make inflate return the parent
        // instead of the layout, and the root cast in bind would then fail.
        View root = inflater.inflate(R.layout.dialog_subcategory_management, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static DialogSubcategoryManagementBinding bind(View root) {
        // Order matters: index i here is the constructor argument position below. For example,
        // views[2] is custom_name_field, cast to OutlineRoundedStyleableEditText.
        int[] ids = {R.id.btnCancel, R.id.btnConfirm, R.id.custom_name_field, R.id.progress_bar, R.id.title};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                // Stops at the first absent id. getResourceName turns the int id into its readable
                // package:id/name form, so the message names the view.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // A view found under the right id but of another class passes the null check above and
        // throws ClassCastException here.
        return new DialogSubcategoryManagementBinding((ConstraintLayout) root, (StyleableMaterialButton) views[0], (StyleableMaterialButton) views[1], (OutlineRoundedStyleableEditText) views[2], (ProgressBar) views[3], (StyleableTextView) views[4]);
    }
}
