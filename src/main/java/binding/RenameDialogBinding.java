/*
 * Inflates or binds layout rename_dialog and keeps its root, two texts, the name field and two
 * buttons in final fields. inflate creates the view tree and hands it to bind, which looks up each
 * child by id once. bind also serves a view tree inflated elsewhere.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Views of layout rename_dialog: title, message, the new-name field, cancel and confirm.
 */
public final class RenameDialogBinding {
    public final LinearLayout root;
    public final StyleableTextView title;
    public final StyleableTextView message;
    public final OutlineRoundedStyleableEditText customNameField;
    public final StyleableMaterialButton btnCancel;
    public final StyleableMaterialButton btnConfirm;

    public RenameDialogBinding(LinearLayout root, StyleableTextView title, StyleableTextView message,
            OutlineRoundedStyleableEditText customNameField, StyleableMaterialButton btnCancel,
            StyleableMaterialButton btnConfirm) {
        this.root = root;
        this.title = title;
        this.message = message;
        this.customNameField = customNameField;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    public static RenameDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the parent's layout params for the root; the
        // root is added below only when asked.
        View view = inflater.inflate(R.layout.rename_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RenameDialogBinding bind(View view) {
        // The root must be a LinearLayout, else the cast throws ClassCastException. A child id
        // absent from the layout leaves its field null.
        return new RenameDialogBinding((LinearLayout) view, view.findViewById(R.id.title),
                view.findViewById(R.id.message), view.findViewById(R.id.customNameField),
                view.findViewById(R.id.btnCancel), view.findViewById(R.id.btnConfirm));
    }
}
