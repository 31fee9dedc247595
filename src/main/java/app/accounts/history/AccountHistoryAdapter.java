/*
 * Backs a RecyclerView list of account history rows. onCreateViewHolder inflates the row layout
 * and resolves its eight child views into a binding, and fails if any of them is absent.
 * onBindViewHolder fills that binding from the item at the given position: it splits the value
 * date into day, month and year, and picks an amount style from the debit and credit fields. Each
 * view holder remembers the item last bound to it, and its click listener passes that item and the
 * clicked view to the callback given to the constructor.
 */
package app.accounts.history;

import androidx.viewbinding.ViewBindings;
import parcel.ParcelWriter;

import app.barcode.ViewInflater;
import app.binding.EmailBottomSheetBinding;
import app.core2.AmountFormatter;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.domain.model.AccountHistoryItem;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.List;

import app.format.DateFormats;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AccountHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Stored by reference, so rows are read from whatever this list holds at bind time; its size
     * is the row count.
     */
    public final List<AccountHistoryItem> accountHistoryItems;
    /**
     * Invoked from each view holder's click listener with the clicked row view and the item that
     * holder last bound.
     */
    public final Function2<View, AccountHistoryItem, Unit> onItemClickListener;

    public AccountHistoryAdapter(List<AccountHistoryItem> accountHistoryItems, Function2<? super View, ? super AccountHistoryItem, Unit> onItemClickListener) {
        Intrinsics.checkNotNullParameter(accountHistoryItems, "accountHistoryItems");
        this.accountHistoryItems = accountHistoryItems;
        this.onItemClickListener = (Function2<View, AccountHistoryItem, Unit>) onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.accountHistoryItems.size();
    }

    /**
     * Casts the holder to AccountHistoryViewHolder, so it only accepts holders made by
     * onCreateViewHolder. It stores the item first, so a later click reports this row's current
     * item.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccountHistoryViewHolder accountHistoryViewHolder = (AccountHistoryViewHolder) holder;
        Intrinsics.checkNotNullParameter(accountHistoryViewHolder, "holder");
        AccountHistoryItem accountHistoryItem = this.accountHistoryItems.get(position);
        Intrinsics.checkNotNullParameter(accountHistoryItem, "item");
        accountHistoryViewHolder.item = accountHistoryItem;
        accountHistoryViewHolder.binding.description.setText(accountHistoryItem.getDescription());
        accountHistoryViewHolder.binding.creditorDebtor.setText(accountHistoryItem.getDebtorCreditorName());
        // reformatDate converts the value date from DateFormats.dateTimeFormat to
        // DateFormats.dateFormat. The result must contain at least two dots, because get(2) throws
        // IndexOutOfBoundsException when there are fewer than three parts.
        String reformatDate = StringExtKt.reformatDate(accountHistoryItem.getValueDate(), DateFormats.dateTimeFormat, DateFormats.dateFormat);
        // The reformatted date is split on "." into day, month and year
        accountHistoryViewHolder.binding.dateIconDay.setText(StringsKt.split(reformatDate, new String[]{"."}, false, 0).get(0));
        // The middle part goes through monthAbbreviation instead of being shown as digits; the
        // string is split again for each of the three parts.
        accountHistoryViewHolder.binding.dateIconMonth.setText(StringExtKt.monthAbbreviation(StringsKt.split(reformatDate, new String[]{"."}, false, 0).get(1)));
        accountHistoryViewHolder.binding.dateIconYear.setText(StringsKt.split(reformatDate, new String[]{"."}, false, 0).get(2));
        // A non-null debit amount decides the row's form; the credit amount is shown only when the
        // debit amount is null.
        if (accountHistoryItem.getDebitAmount() != null) {
            double doubleValue = accountHistoryItem.getDebitAmount().doubleValue();
            StyleableTextView styleableTextView = accountHistoryViewHolder.binding.amount;
            // A negative debit gets the canceled style. Its text is "S " plus the formatted amount
            // with every "-" removed, so if the formatter returned "-150.00" the row shows "S
            // 150.00".
            if (doubleValue < 0.0d) {
                styleableTextView.setStyle("StyleableTextView.AccountsHistoryCanceledStyle");
                accountHistoryViewHolder.binding.amount.setText(StringsKt.replace("S " + AmountFormatter.format(accountHistoryItem.getDebitAmount()), "-", "", false));
            } else {
                // A zero or positive debit uses the debit style, and its text is built from "-"
                // and the formatted amount via ParcelWriter.concat.
                styleableTextView.setStyle("StyleableTextView.AccountsHistoryDebitAmountStyle");
                accountHistoryViewHolder.binding.amount.setText(ParcelWriter.concat("-", AmountFormatter.format(accountHistoryItem.getDebitAmount())));
            }
        } else {
            // Credit rows use the credit style and the formatted credit amount with no sign
            // handling.
            accountHistoryViewHolder.binding.amount.setStyle("StyleableTextView.AccountsHistoryCreditAmountStyle");
            accountHistoryViewHolder.binding.amount.setText(AmountFormatter.format(accountHistoryItem.getCreditAmount()));
        }
        // A missing currency code falls back to the literal "RSD" rather than leaving the field
        // empty.
        accountHistoryViewHolder.binding.currency.setText(accountHistoryItem.getCurrencyCode() == null ? "RSD" : accountHistoryItem.getCurrencyCode());
    }

    /**
     * Looks up each required child by ID in a fixed order. missingId is set to that ID before each
     * lookup, so a null result falls through to the throw with the name of the first absent view.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewInflater.inflate(parent, R.layout.accounts_history_item_layout, parent, false);
        int missingId = R.id.accounts_history_item_amount;
        StyleableTextView amount = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.accounts_history_item_amount);
        if (amount != null) {
            missingId = R.id.accounts_history_item_creditor_debtor;
            StyleableTextView creditorDebtor = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.accounts_history_item_creditor_debtor);
            if (creditorDebtor != null) {
                missingId = R.id.accounts_history_item_currency;
                StyleableTextView currency = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.accounts_history_item_currency);
                if (currency != null) {
                    missingId = R.id.accounts_history_item_description;
                    StyleableTextView description = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.accounts_history_item_description);
                    if (description != null) {
                        missingId = R.id.date_icon;
                        ConstraintLayout dateIcon = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.date_icon);
                        if (dateIcon != null) {
                            missingId = R.id.date_icon_day;
                            StyleableTextView dateIconDay = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.date_icon_day);
                            if (dateIconDay != null) {
                                missingId = R.id.date_icon_month;
                                StyleableTextView dateIconMonth = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.date_icon_month);
                                if (dateIconMonth != null) {
                                    missingId = R.id.date_icon_year;
                                    StyleableTextView dateIconYear = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.date_icon_year);
                                    if (dateIconYear != null) {
                                        // Reached only when all eight views exist. The root is
                                        // cast to ConstraintLayout, so a layout with a different
                                        // root type throws ClassCastException here.
                                        EmailBottomSheetBinding emailBottomSheetBinding = new EmailBottomSheetBinding((ConstraintLayout) view, amount, creditorDebtor, currency, description, dateIcon, dateIconDay, dateIconMonth, dateIconYear);
                                        return new AccountHistoryViewHolder(emailBottomSheetBinding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the missing ID into its resource name; for example, the message
        // names the date_icon_year entry when only that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public final class AccountHistoryViewHolder extends RecyclerView.ViewHolder {
        public final EmailBottomSheetBinding binding;
        /**
         * Set on every bind and null until the first one. The holder is reused across positions,
         * so the click listener reads this field at click time instead of capturing an item.
         */
        public AccountHistoryItem item;

        public AccountHistoryViewHolder(EmailBottomSheetBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Reports clicks on the row together with the item currently bound to it
            itemView.setOnClickListener(view -> onItemClickListener.invoke(view, item));
        }
    }
}
