/*
 * Binds invoice-related layouts into one class whose fields are filled differently by three
 * constructors, each fixing an int variant. Variant 2 is the invoice row, 0 an alternative row
 * that holds an image for the status, and 1 a card screen with guidelines, a list and buttons. The
 * static inflate method inflates the invoice row, looks up nine children in order with nested null
 * checks, and throws a NullPointerException naming the first one not found. Callers pick a cast
 * for the View fields by reading variant, since the same field can hold a text view, an image
 * view, a guideline or a list.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Binding shared by several layouts; the fields hold different views depending on the constructor used.
 */
public final class InvoiceItemBinding {
    // Tells which layout the fields were bound from.
    public final int variant;

    public final ConstraintLayout rootLayout;
    public final View dateIconLayout;
    /**
     * dayText is the only non-root field with a specific type; in variant 1 it holds the screen's
     * title text rather than a day.
     */
    public final StyleableTextView dayText;
    public final View monthText;
    public final View yearText;
    public final View amountText;
    public final View currencyText;
    public final View descriptionText;
    public final View numberText;
    public final View statusText;

    public InvoiceItemBinding(
            ConstraintLayout rootLayout,
            ConstraintLayout dateIconLayout,
            StyleableTextView dayText,
            StyleableTextView monthText,
            StyleableTextView yearText,
            StyleableTextView amountText,
            StyleableTextView currencyText,
            StyleableTextView descriptionText,
            StyleableTextView numberText,
            StyleableTextView statusText
    ) {
        // inflate reaches this constructor because its second argument, the date icon, is a
        // ConstraintLayout, which is the parameter type only this overload has in that position.
        this.variant = 2;

        this.rootLayout = rootLayout;
        this.dateIconLayout = dateIconLayout;
        this.dayText = dayText;
        this.monthText = monthText;
        this.yearText = yearText;
        this.amountText = amountText;
        this.currencyText = currencyText;
        this.descriptionText = descriptionText;
        this.numberText = numberText;
        this.statusText = statusText;
    }

    public InvoiceItemBinding(
            ConstraintLayout rootView,
            StyleableTextView day,
            StyleableTextView month,
            StyleableTextView year,
            View dateIcon,
            StyleableTextView invoiceItemAmount,
            StyleableImageView invoiceItemStatus,
            StyleableTextView invoiceItemCurrency,
            View invoiceItemNumber,
            StyleableTextView invoiceItemDescription
    ) {
        // Here statusText holds a StyleableImageView, so casting it to a text view as in variant 2
        // would throw ClassCastException.
        this.variant = 0;

        this.rootLayout = rootView;
        this.dayText = day;
        this.monthText = month;
        this.yearText = year;
        this.dateIconLayout = dateIcon;
        this.amountText = invoiceItemAmount;
        this.statusText = invoiceItemStatus;
        this.currencyText = invoiceItemCurrency;
        this.numberText = invoiceItemNumber;
        this.descriptionText = invoiceItemDescription;
    }

    public InvoiceItemBinding(
            ConstraintLayout mainCardLayout,
            Guideline topGuideline,
            Guideline bottomGuideline,
            Guideline endGuideline,
            LnceView lnceView,
            StyleableImageButton logoButton,
            ConstraintLayout labelsContainer,
            StyleableImageButton backButton,
            RecyclerView recyclerView,
            StyleableTextView titleText
    ) {
        // In this variant the text-named fields hold layout pieces: monthText, yearText and
        // amountText hold the three guidelines, currencyText the LnceView, descriptionText and
        // numberText image buttons, and statusText the RecyclerView.
        this.variant = 1;

        this.rootLayout = mainCardLayout;
        this.monthText = topGuideline;
        this.yearText = bottomGuideline;
        this.amountText = endGuideline;
        this.currencyText = lnceView;
        this.descriptionText = logoButton;
        this.dateIconLayout = labelsContainer;
        this.numberText = backButton;
        this.statusText = recyclerView;
        this.dayText = titleText;
    }

    public final ConstraintLayout getRootLayout() {
        // Every branch returns rootLayout, whatever the variant.
        switch (variant) {
            case 0: return rootLayout;
            case 1: return rootLayout;
            default: {
                return rootLayout;
            }
        }
    }

    public static InvoiceItemBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent
    ) {
            // The row is inflated unattached; the parent only provides layout parameters.
            final View view = inflater.inflate(R.layout.invoice_item_layout, parent, false);

        // idBuilder tracks the id of the current lookup, so the exception after the nested checks
        // names exactly the first child that came back null.
        int idBuilder;
        idBuilder = R.id.date_icon;
        // Lookups run date icon, day, month, year, amount, currency, description, number, status.
        // For example, if the month text is absent, the date icon and day were already found and
        // the error names date_icon_month.
        final ConstraintLayout dateIcon = (ConstraintLayout) ViewBindings.findChildViewById(view, idBuilder);
        if (dateIcon != null) {
            idBuilder = R.id.date_icon_day;
            final StyleableTextView day = (StyleableTextView) ViewBindings.findChildViewById(view, idBuilder);
            if (day != null) {
                idBuilder = R.id.date_icon_month;
                final StyleableTextView month = (StyleableTextView) ViewBindings.findChildViewById(view, idBuilder);
                if (month != null) {
                    idBuilder = R.id.date_icon_year;
                    final StyleableTextView year = (StyleableTextView) ViewBindings.findChildViewById(view, idBuilder);
                    if (year != null) {
                        idBuilder = R.id.invoice_item_amount;
                        final StyleableTextView invoiceItemAmount = (StyleableTextView) ViewBindings.findChildViewById(view, idBuilder);
                        if (invoiceItemAmount != null) {
                            idBuilder = R.id.invoice_item_currency;
                            final StyleableTextView invoiceItemCurrency = (StyleableTextView) ViewBindings.findChildViewById(view, idBuilder);
                            if (invoiceItemCurrency != null) {
                                idBuilder = R.id.invoice_item_description;
                                final StyleableTextView invoiceItemDescription = (StyleableTextView) ViewBindings.findChildViewById(view, idBuilder);
                                if (invoiceItemDescription != null) {
                                    idBuilder = R.id.invoice_item_number;
                                    final StyleableTextView invoiceItemNumber = (StyleableTextView) ViewBindings.findChildViewById(view, idBuilder);
                                    if (invoiceItemNumber != null) {
                                        idBuilder = R.id.invoice_item_status;
                                        // The status child is read as a StyleableTextView,
                                        // matching the text-typed status of variant 2.
                                        final StyleableTextView invoiceItemStatus = (StyleableTextView) ViewBindings.findChildViewById(view, idBuilder);
                                        if (invoiceItemStatus != null) {
                                            // The root view is cast to ConstraintLayout only once
                                            // every child was found, so a root of another class
                                            // surfaces as ClassCastException at this point.
                                            return new InvoiceItemBinding(
                                                    (ConstraintLayout) view,
                                                    dateIcon,
                                                    day,
                                                    month,
                                                    year,
                                                    invoiceItemAmount,
                                                    invoiceItemCurrency,
                                                    invoiceItemDescription,
                                                    invoiceItemNumber,
                                                    invoiceItemStatus
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name for the id, which is appended
        // to the message.
        String missingId = view.getResources().getResourceName(idBuilder);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
