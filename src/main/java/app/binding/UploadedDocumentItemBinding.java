package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout uploaded_document_item (UploadedDocumentsAdapter): the receive date badge,
 * the document's name, reference and size.
 */
public final class UploadedDocumentItemBinding {
    public final ConstraintLayout root;
    public final StyleableTextView dateDay;
    public final StyleableTextView dateMonth;
    public final StyleableTextView dateYear;
    public final StyleableTextView documentName;
    public final StyleableTextView documentReference;
    public final StyleableTextView itemSize;

    public UploadedDocumentItemBinding(ConstraintLayout root, StyleableTextView dateDay, StyleableTextView dateMonth, StyleableTextView dateYear, StyleableTextView documentName, StyleableTextView documentReference, StyleableTextView itemSize) {
        this.root = root;
        this.dateDay = dateDay;
        this.dateMonth = dateMonth;
        this.dateYear = dateYear;
        this.documentName = documentName;
        this.documentReference = documentReference;
        this.itemSize = itemSize;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
