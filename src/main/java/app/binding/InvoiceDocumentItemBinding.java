package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of invoice_document_item (an invoice's document row) in the slots DocumentAdapter reads:
 * second the document's name, third its icon.
 */
public final class InvoiceDocumentItemBinding {
    public final ConstraintLayout root;
    public final Object second;
    public final Object third;
    public final int kind;

    public InvoiceDocumentItemBinding(ConstraintLayout root, Object second, Object third, int kind) {
        this.root = root;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
