/*
 * Keeps the invoice detail screen's views in public final fields that are set once by the
 * constructor. The class has no inflate or bind. The fragment inflates the layout, finds each view
 * itself and passes the results in, so the fields hold exactly what the caller looked up,
 * including null for an id that was not found.
 */
package databinding;

import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout invoice_details_fragment that InvoiceDetailsFragment uses (it looks them up itself).
 */
public final class InvoiceDetailsFragmentBinding {
    public final ScrollView root;
    public final StyleableTextView amountDecimal;
    public final StyleableTextView amountInt;
    public final StyleableImageButton backButton;
    public final ConstraintLayout container;
    public final StyleableTextView currency;
    public final StyleableTextView documentsTitle;
    public final StyleableImageButton icon;
    /**
     * The three RecyclerView fields share a type: invoiceDetailsRecyclerView,
     * invoiceDocumentsRecyclerView and invoiceOptionsRecyclerView each need their own adapter set
     * by the fragment.
     */
    public final RecyclerView invoiceDetailsRecyclerView;
    public final RecyclerView invoiceDocumentsRecyclerView;
    public final RecyclerView invoiceOptionsRecyclerView;
    public final LnceView lnceView;
    /**
     * As a ConstraintLayout Group, this switches the visibility of every view it references at
     * once, which suits showing or hiding a loading state as a block.
     */
    public final Group loadingGroup;
    public final ConstraintLayout showMoreLess;
    public final StyleableImageView showMoreLessIcon;
    public final StyleableTextView showMoreLessText;
    public final StyleableTextView status;
    public final StyleableTextView title;

    /**
     * The constructor copies the eighteen arguments without checks. Nine parameters are
     * StyleableTextView, three are RecyclerView and two are StyleableImageButton, so a caller that
     * swaps two arguments of the same type still compiles. For example, amountDecimal and
     * amountInt reversed would put each part of the amount in the other's view.
     */
    public InvoiceDetailsFragmentBinding(ScrollView root, StyleableTextView amountDecimal, StyleableTextView amountInt, StyleableImageButton backButton, ConstraintLayout container, StyleableTextView currency, StyleableTextView documentsTitle, StyleableImageButton icon, RecyclerView invoiceDetailsRecyclerView, RecyclerView invoiceDocumentsRecyclerView, RecyclerView invoiceOptionsRecyclerView, LnceView lnceView, Group loadingGroup, ConstraintLayout showMoreLess, StyleableImageView showMoreLessIcon, StyleableTextView showMoreLessText, StyleableTextView status, StyleableTextView title) {
        this.root = root;
        this.amountDecimal = amountDecimal;
        this.amountInt = amountInt;
        this.backButton = backButton;
        this.container = container;
        this.currency = currency;
        this.documentsTitle = documentsTitle;
        this.icon = icon;
        this.invoiceDetailsRecyclerView = invoiceDetailsRecyclerView;
        this.invoiceDocumentsRecyclerView = invoiceDocumentsRecyclerView;
        this.invoiceOptionsRecyclerView = invoiceOptionsRecyclerView;
        this.lnceView = lnceView;
        this.loadingGroup = loadingGroup;
        this.showMoreLess = showMoreLess;
        this.showMoreLessIcon = showMoreLessIcon;
        this.showMoreLessText = showMoreLessText;
        this.status = status;
        this.title = title;
    }
}
