/*
 * Binds one row that shows a date icon (day, month, year), an amount with its currency, a
 * description and a number. inflate creates the row from inflow_item_layout and hands it to bind.
 * bind checks each required child in turn and builds the binding with variant 0 through the first
 * constructor. A second constructor takes the same views in another order and marks the binding as
 * variant 1. getLayout returns the root for every variant.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class InflowItemBinding {

    // Layout variant this binding was created for.
    public final int variant;

    public final ConstraintLayout rootLayout;
    public final ConstraintLayout dateIconLayout;

    public final StyleableTextView dayText;
    public final StyleableTextView monthText;
    public final StyleableTextView yearText;
    public final StyleableTextView amountText;
    public final StyleableTextView currencyText;
    public final StyleableTextView descriptionText;
    public final StyleableTextView numberText;

    /**
     * Arguments map to fields by position; the trailing variant is stored as given.
     */
    public InflowItemBinding(

            ConstraintLayout rootView,

            ConstraintLayout inflowDateIcon,

            StyleableTextView dateIconDay,
            StyleableTextView dateIconMonth,
            StyleableTextView dateIconYear,

            StyleableTextView inflowItemAmount,
            StyleableTextView inflowItemCurrency,
            StyleableTextView inflowItemDescription,
            StyleableTextView innflowItemAccountNumber,
            int variant

    ) {

        this.variant = variant;

        this.rootLayout = rootView;

        this.dateIconLayout = inflowDateIcon;

        this.dayText = dateIconDay;
        this.monthText = dateIconMonth;
        this.yearText = dateIconYear;

        this.amountText = inflowItemAmount;
        this.currencyText = inflowItemCurrency;
        this.descriptionText = inflowItemDescription;
        this.numberText = innflowItemAccountNumber;

    }

    /**
     * Cases 0, 1 and default share one branch, so any variant yields rootLayout.
     */
    public ConstraintLayout getLayout() {

        switch (variant) {

            case 0:
            case 1:
            default:

                return rootLayout;

        }

    }

    /**
     * Differs from the first constructor in argument order, with the date icon layout after the
     * amount, and always sets variant 1. The last text view becomes numberText.
     */
    public InflowItemBinding(

            ConstraintLayout rootView,

            StyleableTextView dateIconText,
            StyleableTextView dateIconMonth,
            StyleableTextView dateIconYear,
            StyleableTextView inflowItemAmount,
            ConstraintLayout inflowDateIcon,
            StyleableTextView inflowItemCurrency,
            StyleableTextView inflowItemDescription,

            StyleableTextView inflowItemAccountBranch

    ) {

        this.variant = 1;

        this.rootLayout = rootView;

        this.dayText = dateIconText;
        this.monthText = dateIconMonth;
        this.yearText = dateIconYear;
        this.amountText = inflowItemAmount;

        this.dateIconLayout = inflowDateIcon;
        this.currencyText = inflowItemCurrency;
        this.descriptionText = inflowItemDescription;

        this.numberText = inflowItemAccountBranch;

    }

    public static InflowItemBinding inflate(

            LayoutInflater inflater, ViewGroup parent

    ) {

        // attachToRoot is false, so parent only supplies layout params (null is allowed) and the
        // row is not added to it; the caller adds it.
        return bind(inflater.inflate(R.layout.inflow_item_layout, parent, false));

    }

    /** Binds an inflated row that holds the same views (the loan annuity plan's row too). */
    public static InflowItemBinding bind(View root) {

        // id always holds the id of the lookup in progress, so after a break it names the view
        // that was missing.
        int id;

        // Each break jumps past the return to the error path. Only when all eight children are
        // found does the block reach the return and produce a binding.
        missingId: {

            id = R.id.date_icon;

            // ViewBindings.findChildViewById searches the root's children, not the root itself,
            // and returns null when root is not a ViewGroup.
            ConstraintLayout dateIcon = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.date_icon);

            if (dateIcon == null) {

                break missingId;

            }

            id = R.id.date_icon_day;

            StyleableTextView dateIconDay = (StyleableTextView) ViewBindings.findChildViewById(root, R.id.date_icon_day);

            if (dateIconDay == null) {

                break missingId;

            }

            id = R.id.date_icon_month;

            StyleableTextView dateIconMonth = (StyleableTextView) ViewBindings.findChildViewById(root, R.id.date_icon_month);

            if (dateIconMonth == null) {

                break missingId;

            }

            id = R.id.date_icon_year;

            StyleableTextView dateIconYear = (StyleableTextView) ViewBindings.findChildViewById(root, R.id.date_icon_year);

            if (dateIconYear == null) {

                break missingId;

            }

            id = R.id.inflow_item_amount;

            StyleableTextView inflowItemAmount = (StyleableTextView) ViewBindings.findChildViewById(root, R.id.inflow_item_amount);

            if (inflowItemAmount == null) {

                break missingId;

            }

            id = R.id.inflow_item_currency;

            StyleableTextView inflowItemCurrency = (StyleableTextView) ViewBindings.findChildViewById(root, R.id.inflow_item_currency);

            if (inflowItemCurrency == null) {

                break missingId;

            }

            id = R.id.inflow_item_description;

            StyleableTextView inflowItemDescription = (StyleableTextView) ViewBindings.findChildViewById(root, R.id.inflow_item_description);

            if (inflowItemDescription == null) {

                break missingId;

            }

            id = R.id.inflow_item_number;

            StyleableTextView inflowItemNumber = (StyleableTextView) ViewBindings.findChildViewById(root, R.id.inflow_item_number);

            if (inflowItemNumber == null) {

                break missingId;

            }

            // The root cast throws ClassCastException if the row's root is not a ConstraintLayout;
            // this happens only after every child was found.
            return new InflowItemBinding((ConstraintLayout) (root),
                    dateIcon,
                    dateIconDay,
                    dateIconMonth,
                    dateIconYear,
                    inflowItemAmount,
                    inflowItemCurrency,
                    inflowItemDescription,
                    inflowItemNumber,
                    0
            );

        }

        // Example: if date_icon and date_icon_day are found but date_icon_month is not, id is
        // R.id.date_icon_month here and the message ends with that view's full resource name.
        String missingId =

                root.getResources().getResourceName(id);

        // Thrown as NullPointerException with the resource name appended; a row missing any
        // required view yields no binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
