/*
 * Shows a list of reserved-fund items (TransactionalAccountBrisaVia) in a RecyclerView, one row
 * per list entry. onCreateViewHolder inflates the row layout and binds its views into
 * AccountReservedFundsItemBinding, throwing if a required child is absent. onBindViewHolder first
 * stores the item on the holder, then fills a split date badge (day, abbreviated month, year), the
 * amount, currency and description. The two date formats are static, so every adapter instance
 * shares them.
 */
package app.accounts.brisavia;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.domain.model.TransactionalAccountBrisaVia;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import app.binding.AccountReservedFundsItemBinding;

public final class BrisaViaAdapter extends RecyclerView.Adapter {
    /**
     * Output pattern for the reformatted reservation time; onBindViewHolder splits the result on
     * dots, so the day, month, year order here fixes which value lands at indexes 0, 1 and 2.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
    /**
     * Pattern the reservation time is read in: month first, with a 24-hour time of day.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);
    /**
     * Backing data, held by reference rather than copied; its size is the row count and each bind
     * reads the entry at its position.
     */
    public final List<TransactionalAccountBrisaVia> brisaVia;

    public BrisaViaAdapter(List<TransactionalAccountBrisaVia> brisaVia) {
        // Rejects a null list at construction with the parameter name in the exception, instead of
        // failing later in getItemCount.
        Intrinsics.checkNotNullParameter(brisaVia, "brisaVia");
        this.brisaVia = brisaVia;
    }

    @Override
    public final int getItemCount() {
        return this.brisaVia.size();
    }

    public static final class BrisaViaViewHolder extends RecyclerView.ViewHolder {
        public final AccountReservedFundsItemBinding binding;
        /**
         * Written by onBindViewHolder on every bind; it has no value until the holder is first
         * bound.
         */
        public TransactionalAccountBrisaVia reservedFund;

        public BrisaViaViewHolder(AccountReservedFundsItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        /**
         * Returns the item last bound to this holder; read before any bind, it throws
         * UninitializedPropertyAccessException naming reservedFund.
         */
        public final TransactionalAccountBrisaVia getReservedFund() {
            TransactionalAccountBrisaVia transactionalAccountBrisaVia = this.reservedFund;
            if (transactionalAccountBrisaVia != null) {
                return transactionalAccountBrisaVia;
            }
            Intrinsics.throwUninitializedPropertyAccessException("reservedFund");
            throw null;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = ViewInflater.inflate(parent, R.layout.account_reserved_funds_item_layout, parent, false);
        // Binds the row by hand; the id of the first missing child ends up in the exception.
        int missingId = R.id.accounts_history_item_amount;
        StyleableTextView amountView = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.accounts_history_item_amount);
        if (amountView != null) {
            missingId = R.id.accounts_history_item_currency;
            StyleableTextView currencyView = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.accounts_history_item_currency);
            if (currencyView != null) {
                missingId = R.id.accounts_history_item_description;
                StyleableTextView descriptionView = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.accounts_history_item_description);
                if (descriptionView != null) {
                    missingId = R.id.date_icon;
                    // The date_icon container is only checked for presence; it is not passed to
                    // the binding.
                    if ((ConstraintLayout) ViewBindings.findChildViewById(itemView, R.id.date_icon) != null) {
                        missingId = R.id.date_icon_day;
                        StyleableTextView dayView = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.date_icon_day);
                        if (dayView != null) {
                            missingId = R.id.date_icon_month;
                            StyleableTextView monthView = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.date_icon_month);
                            if (monthView != null) {
                                missingId = R.id.date_icon_year;
                                StyleableTextView yearView = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.date_icon_year);
                                if (yearView != null) {
                                    // The inflated root itself must be a ConstraintLayout, or this
                                    // cast throws ClassCastException.
                                    ConstraintLayout layout = (ConstraintLayout) itemView;
                                    AccountReservedFundsItemBinding binding = new AccountReservedFundsItemBinding(layout, amountView, currencyView, descriptionView, dayView, monthView, yearView);
                                    return new BrisaViaViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BrisaViaViewHolder brisaViaViewHolder = (BrisaViaViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(brisaViaViewHolder, "holder");
        TransactionalAccountBrisaVia transactionalAccountBrisaVia = this.brisaVia.get(position);
        Intrinsics.checkNotNullParameter(transactionalAccountBrisaVia, "item");
        // Must be stored before the getReservedFund calls below, which would otherwise throw for a
        // fresh holder or read the previous item of a recycled one.
        brisaViaViewHolder.reservedFund = transactionalAccountBrisaVia;
        String reservationTime = transactionalAccountBrisaVia.getReservationTime();
        if (reservationTime != null) {
            // The split below expects three dot-separated parts: index 0 becomes the day text,
            // index 1 (the numeric month) goes through monthAbbreviation, and index 2 becomes the
            // year.
            String reformatDate = StringExtKt.reformatDate(reservationTime, dateTimeFormat, dateFormat);
            brisaViaViewHolder.binding.dateIconDay.setText((CharSequence) StringsKt.split(reformatDate, new String[]{"."}, false, 0).get(0));
            brisaViaViewHolder.binding.dateIconMonth.setText(StringExtKt.monthAbbreviation(StringsKt.split(reformatDate, new String[]{"."}, false, 0).get(1)));
            brisaViaViewHolder.binding.dateIconYear.setText((CharSequence) StringsKt.split(reformatDate, new String[]{"."}, false, 0).get(2));
        } else {
            // Without a reservation time all three date parts are cleared, so a recycled row shows
            // no date from its earlier item.
            brisaViaViewHolder.binding.dateIconDay.setText(null);
            brisaViaViewHolder.binding.dateIconMonth.setText(null);
            brisaViaViewHolder.binding.dateIconYear.setText(null);
        }
        String amount = brisaViaViewHolder.getReservedFund().getAmount();
        // The active value style is applied only when an amount exists and its formatted text
        // contains no minus sign.
        if (amount != null && !StringsKt.contains(StringExtKt.formatAmount(amount), "-", false)) {
            brisaViaViewHolder.binding.accountsHistoryItemAmount.setStyle("StyleableTextView.ProductDetails.ActiveValueStyle");
        }
        brisaViaViewHolder.binding.accountsHistoryItemCurrency.setText(brisaViaViewHolder.getReservedFund().getCurrencyDescription());
        String amountText = brisaViaViewHolder.getReservedFund().getAmount();
        // A null amount sets null text instead of going through formatAmount.
        brisaViaViewHolder.binding.accountsHistoryItemAmount.setText(amountText != null ? StringExtKt.formatAmount(amountText) : null);
        brisaViaViewHolder.binding.accountsHistoryItemDescription.setText(brisaViaViewHolder.getReservedFund().getDescription());
    }
}
