/*
 * Wraps an existing latest_activity_item_layout row: a ConstraintLayout root, the ConstraintLayout
 * of the date icon and seven text views. bind works in two passes. It first checks that all eight
 * ids resolve under the root, then finds each one again to pass to the constructor, which stores
 * the views as given.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout latest_activity_item_layout (one row of the latest activity): the date icon
 * (day, month, year), the description, the creditor or debtor, the amount and its currency.
 */
public final class LatestActivityItemBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout dateIconLayout;
    public final StyleableTextView currencyText;
    public final StyleableTextView descriptionText;
    public final StyleableTextView numberText;
    public final StyleableTextView amountText;
    public final StyleableTextView monthText;
    public final StyleableTextView dayText;
    public final StyleableTextView yearText;

    public LatestActivityItemBinding(ConstraintLayout root, ConstraintLayout dateIconLayout, StyleableTextView currencyText,
            StyleableTextView descriptionText, StyleableTextView numberText, StyleableTextView amountText,
            StyleableTextView monthText, StyleableTextView dayText, StyleableTextView yearText) {
        this.root = root;
        this.dateIconLayout = dateIconLayout;
        this.currencyText = currencyText;
        this.descriptionText = descriptionText;
        this.numberText = numberText;
        this.amountText = amountText;
        this.monthText = monthText;
        this.dayText = dayText;
        this.yearText = yearText;
    }

    public static LatestActivityItemBinding bind(View view) {
        int[] ids = {R.id.date_icon, R.id.date_icon_day, R.id.date_icon_month, R.id.date_icon_year,
                R.id.latest_activity_item_description, R.id.latest_activity_item_creditor_debtor,
                R.id.latest_activity_item_amount, R.id.latest_activity_item_currency};
        // Checked in array order, so the first missing id is the one reported. If date_icon_month
        // and latest_activity_item_amount are both absent, the message names date_icon_month.
        for (int id : ids) {
            if (view.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        // Each findViewById here takes its type from the constructor parameter it fills, and the
        // root must be a ConstraintLayout, so a view of another type throws ClassCastException.
        // Argument position, not id name, decides which field a view lands in.
        return new LatestActivityItemBinding((ConstraintLayout) view, view.findViewById(R.id.date_icon),
                view.findViewById(R.id.date_icon_day), view.findViewById(R.id.date_icon_month), view.findViewById(R.id.date_icon_year),
                view.findViewById(R.id.latest_activity_item_description), view.findViewById(R.id.latest_activity_item_creditor_debtor),
                view.findViewById(R.id.latest_activity_item_amount), view.findViewById(R.id.latest_activity_item_currency));
    }
}
