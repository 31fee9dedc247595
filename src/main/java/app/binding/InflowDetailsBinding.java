/*
 * Inflates the inflow details layout and exposes its root and twenty-three child views as final
 * fields. inflate inflates without attaching, adds the view to the parent when asked, and always
 * finishes through bind. bind walks an id table in order and throws on the first id it cannot
 * find. It then casts each view by index into the constructor. Four entries are stored as plain
 * View, so any view class is accepted for them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * The views of layout inflow_details_fragment that InflowDetailsFragment uses.
 */
public final class InflowDetailsBinding {
    public final ConstraintLayout root;
    public final StyleableTextView amountDecimalText;
    public final StyleableTextView amountText;
    public final StyleableTextView amountWholeText;
    public final StyleableTextView bookingDateText;
    public final LinearLayout contentContainer;
    public final StyleableTextView currencyText;
    public final StyleableTextView descriptionText;
    public final StyleableTextView feeAmountText;
    public final StyleableTextView netAmountText;
    public final StyleableTextView payerAccountText;
    public final StyleableTextView payerNameText;
    public final StyleableTextView purposeText;
    public final StyleableTextView referenceText;
    public final RecyclerView statisticsRecycler;
    public final StyleableTextView statusText;
    public final StyleableTextView transactionNumberText;
    public final StyleableTextView valueDateText;
    /**
     * Kept as plain View, so any view class found under product_details_back_button is accepted
     * without a cast.
     */
    public final View productDetailsBackButton;
    public final RecyclerView uploadedDocumentsRecyclerView;
    /**
     * A ConstraintLayout Group, filled from all_items_group; the cast at bind requires that id to
     * be a Group.
     */
    public final Group allItemsGroup;
    public final View uploadContainer;
    public final View possibleActions;
    public final View emptyView;

    public InflowDetailsBinding(ConstraintLayout root, StyleableTextView amountDecimalText, StyleableTextView amountText, StyleableTextView amountWholeText, StyleableTextView bookingDateText, LinearLayout contentContainer, StyleableTextView currencyText, StyleableTextView descriptionText, StyleableTextView feeAmountText, StyleableTextView netAmountText, StyleableTextView payerAccountText, StyleableTextView payerNameText, StyleableTextView purposeText, StyleableTextView referenceText, RecyclerView statisticsRecycler, StyleableTextView statusText, StyleableTextView transactionNumberText, StyleableTextView valueDateText, View productDetailsBackButton, RecyclerView uploadedDocumentsRecyclerView, Group allItemsGroup, View uploadContainer, View possibleActions, View emptyView) {
        this.root = root;
        this.amountDecimalText = amountDecimalText;
        this.amountText = amountText;
        this.amountWholeText = amountWholeText;
        this.bookingDateText = bookingDateText;
        this.contentContainer = contentContainer;
        this.currencyText = currencyText;
        this.descriptionText = descriptionText;
        this.feeAmountText = feeAmountText;
        this.netAmountText = netAmountText;
        this.payerAccountText = payerAccountText;
        this.payerNameText = payerNameText;
        this.purposeText = purposeText;
        this.referenceText = referenceText;
        this.statisticsRecycler = statisticsRecycler;
        this.statusText = statusText;
        this.transactionNumberText = transactionNumberText;
        this.valueDateText = valueDateText;
        this.productDetailsBackButton = productDetailsBackButton;
        this.uploadedDocumentsRecyclerView = uploadedDocumentsRecyclerView;
        this.allItemsGroup = allItemsGroup;
        this.uploadContainer = uploadContainer;
        this.possibleActions = possibleActions;
        this.emptyView = emptyView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The inflater never attaches; parent must be non-null when attachToParent is true, because
     * addView is then called on it.
     */
    public static InflowDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.inflow_details_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static InflowDetailsBinding bind(View root) {
        // Twenty-three ids whose index i becomes constructor argument i+1 after root. Example:
        // index 13, statistics_recycler, goes to statisticsRecycler as a RecyclerView. Indexes 17,
        // 20, 21 and 22 fill the four plain-View fields. Editing this table requires the same edit
        // to the casts below.
        int[] ids = {R.id.amount_decimal_text, R.id.amount_text, R.id.amount_whole_text, R.id.booking_date_text, R.id.content_container, R.id.currency_text, R.id.description_text, R.id.fee_amount_text, R.id.net_amount_text, R.id.payer_account_text, R.id.payer_name_text, R.id.purpose_text, R.id.reference_text, R.id.statistics_recycler, R.id.status_text, R.id.transaction_number_text, R.id.value_date_text, R.id.product_details_back_button, R.id.uploaded_documents_recycler_view, R.id.all_items_group, R.id.upload_container, R.id.possible_actions, R.id.empty_view};
        View[] views = new View[ids.length];
        // Every id is required; the first null aborts the loop, so ids after it are never looked
        // up, and the message names the missing one.
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // views[17] and views[20] through views[22] are passed without a cast, matching their View
        // parameters. Every other index is cast to its field's type and throws ClassCastException
        // if the layout holds a different class.
        return new InflowDetailsBinding((ConstraintLayout) root, (StyleableTextView) views[0], (StyleableTextView) views[1], (StyleableTextView) views[2], (StyleableTextView) views[3], (LinearLayout) views[4], (StyleableTextView) views[5], (StyleableTextView) views[6], (StyleableTextView) views[7], (StyleableTextView) views[8], (StyleableTextView) views[9], (StyleableTextView) views[10], (StyleableTextView) views[11], (StyleableTextView) views[12], (RecyclerView) views[13], (StyleableTextView) views[14], (StyleableTextView) views[15], (StyleableTextView) views[16], views[17], (RecyclerView) views[18], (Group) views[19], views[20], views[21], views[22]);
    }
}
