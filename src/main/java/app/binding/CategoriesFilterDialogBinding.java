/*
 * Binds the categories filter dialog's layout to typed fields. inflate creates the view tree and
 * hands it to bind, which looks up every required child and throws on the first one absent. A
 * binding returned by bind therefore has all eight child fields non-null. The public constructor
 * only stores whatever it is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;

/**
 * The views of layout categories_filter_dialog that CategoriesFilterDialog and its listeners use.
 */
public final class CategoriesFilterDialogBinding {
    public final View root;
    public final StyleableImageButton back;
    public final OutlineRoundedStyleableEditText fromDateField;
    public final OutlineRoundedStyleableEditText toDateField;
    public final HintSpinner transactionFilterDialogFilterByTransactionType;
    public final HintSpinner tagsFilterDropdown;
    public final LinearLayout productsContainer;
    public final StyleableMaterialButton btnApply;
    public final StyleableMaterialButton btnReset;

    public CategoriesFilterDialogBinding(View root, StyleableImageButton back, OutlineRoundedStyleableEditText fromDateField, OutlineRoundedStyleableEditText toDateField, HintSpinner transactionFilterDialogFilterByTransactionType, HintSpinner tagsFilterDropdown, LinearLayout productsContainer, StyleableMaterialButton btnApply, StyleableMaterialButton btnReset) {
        this.root = root;
        this.back = back;
        this.fromDateField = fromDateField;
        this.toDateField = toDateField;
        this.transactionFilterDialogFilterByTransactionType = transactionFilterDialogFilterByTransactionType;
        this.tagsFilterDropdown = tagsFilterDropdown;
        this.productsContainer = productsContainer;
        this.btnApply = btnApply;
        this.btnReset = btnReset;
    }

    public View getRoot() {
        return root;
    }

    public static CategoriesFilterDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. With attachToParent true, a null parent makes
        // addView throw NullPointerException.
        View root = inflater.inflate(R.layout.categories_filter_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static CategoriesFilterDialogBinding bind(View root) {
        // The position of each id fixes the cast and constructor slot it ends up in. Index 0,
        // back_button, becomes back; index 3, transaction_type, becomes
        // transactionFilterDialogFilterByTransactionType; index 7, btn_reset, becomes btnReset.
        // Adding or reordering an id means changing the cast list below to match.
        int[] ids = {R.id.back_button, R.id.date_from, R.id.date_to, R.id.transaction_type, R.id.tags_dropdown, R.id.products_container, R.id.btn_apply, R.id.btn_reset};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            // Lookups stop at the first absent id in array order. If date_to and btn_apply were
            // both absent, the message would name date_to only.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // Each cast throws ClassCastException if the view under an id is of another type.
        return new CategoriesFilterDialogBinding(root, (StyleableImageButton) views[0], (OutlineRoundedStyleableEditText) views[1], (OutlineRoundedStyleableEditText) views[2], (HintSpinner) views[3], (HintSpinner) views[4], (LinearLayout) views[5], (StyleableMaterialButton) views[6], (StyleableMaterialButton) views[7]);
    }
}
