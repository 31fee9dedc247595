/*
 * Shows payment orders in a RecyclerView, one row per GridData, with a purpose line, a split date,
 * a negated amount, a currency and a localized, styled status. onBindViewHolder stores the order
 * on the holder before filling its views, and the holder's click listener reads that stored order
 * back through getOrder. Labels come from the language lookup. Items start empty and are read from
 * the public items list on every count and bind.
 */
package app.orders2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PaymentOrdersItemBinding;
import app.core2.AmountFormatter;
import app.db.config.DbCurrencyCodebook;

import storage.SecureStorage;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GridData;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

import kotlin.Unit;

import hashing.HashUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class QuariTiaOrdersAdapter extends RecyclerView.Adapter<QuariTiaOrdersAdapter.OrderViewHolder> {
    public final SecureStorage languageApi;
    public List<DbCurrencyCodebook> currencyCodebooks;
    public final Function1<GridData, Unit> onItemClick;
    /**
     * Starts empty, so getItemCount is zero until a list is assigned; bind reads it by position.
     */
    public List<GridData> items;

    public QuariTiaOrdersAdapter(SecureStorage languageApi, List<DbCurrencyCodebook> currencyCodebooks, Function1<? super GridData, Unit> onItemClick) {
        Intrinsics.checkNotNull(languageApi, "languageApi");
        Intrinsics.checkNotNull(currencyCodebooks, "currencyCodebooks");
        this.languageApi = languageApi;
        this.currencyCodebooks = currencyCodebooks;
        this.onItemClick = (Function1<GridData, Unit>) onItemClick;
        this.items = new ArrayList<>();
    }

    /**
     * Parses the ISO-style valueDate; dateFormat then gives day.month.year. with a trailing dot.
     */
    public static final SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy.", Locale.US);

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNull(parent, "parent");
        return new OrderViewHolder(PaymentOrdersItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent
        ));
    }

    @Override
    public final void onBindViewHolder(OrderViewHolder holder, int position) {
        Intrinsics.checkNotNull(holder, "holder");
        GridData item = items.get(position);
        Intrinsics.checkNotNull(item, "item");
        // Stored first so the click listener and the getOrder calls below see this item, not an
        // earlier one.
        holder.order = item;

        StyleableTextView styleableTextView = ((StyleableTextView) holder.binding.purposeText);
        String creditorName = holder.getOrder().getCreditorName();
        // No creditor name gives the payment details alone. A name plus valid details gives "name,
        // details". A name with invalid details gives the name alone.
        String purpouseName = (creditorName == null || creditorName.length() == 0)
                ? holder.getOrder().getPaymentDetails()
                : StringExtKt.isValidText(holder.getOrder().getPaymentDetails())
                ? HashUtils.concat(holder.getOrder().getCreditorName(), ", ", holder.getOrder().getPaymentDetails())
                : holder.getOrder().getCreditorName();
        styleableTextView.setText(purpouseName == null ? "" : purpouseName);

        // With no valueDate, the day, month and year views are cleared, so a recycled holder shows
        // no earlier date.
        if (item.getValueDate() != null) {
            // Splitting on "." gives day, month and year at indexes 0, 1 and 2; the month piece
            // becomes an abbreviation.
            String orderDate = StringExtKt.reformatDate(
                    item.getValueDate(), isoDateTimeFormat, dateFormat
            );

            holder.binding.dayText.setText((CharSequence) StringsKt.split(orderDate, new String[]{"."}, false, 0).get(0));
            ((StyleableTextView) holder.binding.monthText).setText(StringExtKt.monthAbbreviation(StringsKt.split(orderDate, new String[]{"."}, false, 0).get(1)));
            ((StyleableTextView) holder.binding.yearText).setText((CharSequence) StringsKt.split(orderDate, new String[]{"."}, false, 0).get(2));
        } else {
            holder.binding.dayText.setText("");
            ((StyleableTextView) holder.binding.monthText).setText("");
            ((StyleableTextView) holder.binding.yearText).setText("");
        }

        ((StyleableTextView) holder.binding.amountText).setText(
                item.getAmount() != null ? new StringBuilder("-").append(AmountFormatter.format(item.getAmount())).toString() : ""
        );
        ((StyleableTextView) holder.binding.currencyText).setText(item.getCurrencyCode());

        StyleableTextView statusStyleText = ((StyleableTextView) holder.binding.statusText);
        // The key is "status_" plus the lower-cased status, for example "SIGNED" gives
        // "status_signed". A null status appends the text "null".
        String statusLabel = languageApi.getText("QuariTiaOrders",
                new StringBuilder("status_").append(item.getStatus() != null ? item.getStatus().toLowerCase(Locale.ROOT) : null).toString());
        statusStyleText.setText(statusLabel);
        ((StyleableTextView) holder.binding.statusText).setStyle("StyleableTextView.PaymentOrdersStatus" + (holder.getOrder().getStatus() != null ? StringExtKt.mapStatusCode(holder.getOrder().getStatus()) : null) + "Style");
    }

    /**
     * Inner, not static, so the click listener can reach the adapter's onItemClick.
     */
    public final class OrderViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;

        public final PaymentOrdersItemBinding binding;
        public GridData order;

        public OrderViewHolder(PaymentOrdersItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Passes whatever order was last bound to this holder; a click before any bind throws
            // in getOrder.
            itemView.setOnClickListener(v -> QuariTiaOrdersAdapter.this.onItemClick.invoke(getOrder()));
        }

        /**
         * Throws when no order has been bound yet, reporting the property name "orderPreview".
         */
        public final GridData getOrder() {
            if (order == null) {
                Intrinsics.throwUninitializedPropertyAccessException("orderPreview");
                throw null;
            }
            return order;
        }
    }
}
