/*
 * Inflates transaction_filter_dialog, or wraps an already inflated view of it, and looks up the
 * dialog's fields and buttons once in the private constructor. Both inflate overloads end in bind,
 * which casts the root to ConstraintLayout before the lookups run. Each field is a plain
 * findViewById result, so a view missing from the layout gives null rather than an error.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.view.OutlineRoundedStyleableAccountNumberEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Holds the views of transaction_filter_dialog (TransactionFilterDialog): the date and amount
 * ranges, the "other" section (type, account, description) and the recipient section.
 */
public final class TransactionFilterDialogBinding {
    public final ConstraintLayout root;
    public final StyleableImageButton backButton;
    public final StyleableTextView titleView;
    public final ConstraintLayout container;
    public final OutlineRoundedStyleableEditText fromDateField;
    public final OutlineRoundedStyleableEditText toDateField;
    /**
     * amountFilterGroup and recipientGroup are ConstraintLayout Groups. One visibility change on a
     * Group shows or hides every view it references.
     */
    public final Group amountFilterGroup;
    public final OutlineRoundedStyleableEditText fromAmountField;
    public final OutlineRoundedStyleableEditText toAmountField;
    public final StyleableTextView otherSection;
    public final OutlineRoundedDropDownSpinner typeSpinner;
    public final OutlineRoundedDropDownSpinner accountSpinner;
    public final OutlineRoundedStyleableEditText descriptionField;
    public final Group recipientGroup;
    public final OutlineRoundedStyleableEditText recipientNameField;
    /**
     * The recipient account field uses the account-number edit text subclass, unlike the plain
     * outlined text fields around it, so it keeps that type here.
     */
    public final OutlineRoundedStyleableAccountNumberEditText recipientAccountField;
    public final OutlineRoundedStyleableEditText recipientIbanField;
    public final StyleableMaterialButton applyButton;
    public final StyleableMaterialButton resetButton;

    private TransactionFilterDialogBinding(ConstraintLayout root) {
        this.root = root;
        // Each lookup searches root and its descendants and returns the first view with that id,
        // so an id used twice in the layout binds only one of its views.
        this.backButton = root.findViewById(R.id.back_button);
        this.titleView = root.findViewById(R.id.title_view);
        this.container = root.findViewById(R.id.container);
        this.fromDateField = root.findViewById(R.id.from_date_field);
        this.toDateField = root.findViewById(R.id.to_date_field);
        this.amountFilterGroup = root.findViewById(R.id.amount_filter_group);
        this.fromAmountField = root.findViewById(R.id.from_amount_field);
        this.toAmountField = root.findViewById(R.id.to_amount_field);
        this.otherSection = root.findViewById(R.id.other_section);
        this.typeSpinner = root.findViewById(R.id.type_spinner);
        this.accountSpinner = root.findViewById(R.id.account_spinner);
        this.descriptionField = root.findViewById(R.id.description_field);
        this.recipientGroup = root.findViewById(R.id.recipient_group);
        this.recipientNameField = root.findViewById(R.id.recipient_name_field);
        this.recipientAccountField = root.findViewById(R.id.recipient_account_field);
        this.recipientIbanField = root.findViewById(R.id.recipient_iban_field);
        this.applyButton = root.findViewById(R.id.apply_button);
        this.resetButton = root.findViewById(R.id.reset_button);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * bind neither inflates nor attaches; it works on a view the caller already inflated. It
     * throws ClassCastException when that view is not a ConstraintLayout.
     */
    public static TransactionFilterDialogBinding bind(View view) {
        return new TransactionFilterDialogBinding((ConstraintLayout) view);
    }

    public static TransactionFilterDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for its layout params. false keeps the inflater from adding
        // the view; addView below adds it on request, so true needs a non-null parent.
        View view = inflater.inflate(R.layout.transaction_filter_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TransactionFilterDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent there are no layout params to build, so the root's own layout_
        // attributes from the XML are dropped and nothing is attached.
        return inflate(inflater, null, false);
    }
}
