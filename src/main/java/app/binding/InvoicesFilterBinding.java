/*
 * Holds the views of the invoice filter dialog: the date range, three dropdowns, the supplier or
 * document number field, and the apply and reset buttons. The constructor looks every view up
 * itself, so inflate only creates the tree and passes its root on.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Holds the views of invoices_filter_dialog, the e-invoices filter (InvoicesFilterDialog).
 */
public final class InvoicesFilterBinding {
    public final View root;
    public final StyleableImageButton back;
    public final StyleableTextView title;
    public final OutlineRoundedStyleableEditText fromDateField;
    public final OutlineRoundedStyleableEditText toDateField;
    public final OutlineRoundedDropDownSpinner invoiceStatusSpinner;
    public final OutlineRoundedDropDownSpinner paymentStatusSpinner;
    public final OutlineRoundedDropDownSpinner documentTypeSpinner;
    public final OutlineRoundedStyleableEditText supplierOrDocumentNumberField;
    public final StyleableMaterialButton btnApply;
    public final StyleableMaterialButton btnReset;

    /**
     * Each findViewById call takes its type from the field it fills. A view of another class there
     * throws ClassCastException, while a missing id leaves that field null without failing here.
     * The root may be any View.
     */
    public InvoicesFilterBinding(View root) {
        this.root = root;
        this.back = root.findViewById(R.id.back);
        this.title = root.findViewById(R.id.title);
        this.fromDateField = root.findViewById(R.id.from_date_field);
        this.toDateField = root.findViewById(R.id.to_date_field);
        this.invoiceStatusSpinner = root.findViewById(R.id.invoice_status_spinner);
        this.paymentStatusSpinner = root.findViewById(R.id.payment_status_spinner);
        this.documentTypeSpinner = root.findViewById(R.id.document_type_spinner);
        this.supplierOrDocumentNumberField = root.findViewById(R.id.supplier_or_document_number_field);
        this.btnApply = root.findViewById(R.id.btn_apply);
        this.btnReset = root.findViewById(R.id.btn_reset);
    }

    public View getRoot() {
        return root;
    }

    /**
     * Inflating with attach false returns the inflated root instead of the parent, which the
     * constructor needs. The root is added by hand when attachToParent is true, and parent must
     * then be non-null.
     */
    public static InvoicesFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.invoices_filter_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new InvoicesFilterBinding(root);
    }
}
