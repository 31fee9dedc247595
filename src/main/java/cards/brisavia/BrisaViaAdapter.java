/*
 * Turns each CardBrisaVia into one reserved-funds row showing a description, a reservation date
 * split into day, month abbreviation and year, an amount and a currency description.
 * onCreateViewHolder inflates card_reserved_funds_item, finds seven child views in a fixed order
 * and wraps them, with the root, in a DorneVelBinding kept by ReservedFundViewHolder.
 * onBindViewHolder fetches the entry at the given position, stores it on the holder and writes
 * each value into the binding's views.
 */
package cards.brisavia;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;
import app.binding.DorneVelBinding;
import app.core2.AmountFormatter;
import dateformats.DateFormats;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardBrisaVia;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.List;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows one row per entry of brisaVia. The list is kept by reference, so its size and order
 * decide the row count and what each position binds.
 */
public final class BrisaViaAdapter extends RecyclerView.Adapter<BrisaViaAdapter.ReservedFundViewHolder> implements org.koin.core.component.KoinComponent {

    /**
     * Stored as passed and not copied. This class makes no notify call, so a caller that changes
     * the list must tell the RecyclerView itself.
     */
    public final List<CardBrisaVia> brisaVia;


    public BrisaViaAdapter(List<CardBrisaVia> brisaVia) {
        Intrinsics.checkNotNullParameter(brisaVia, "brisaVia");
        this.brisaVia = brisaVia;
    }

    /**
     * viewType is not read, so every row uses the same layout and the same seven lookups. The
     * lookups stop at the first missing view, so at most one id is reported.
     */
    public ReservedFundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewInflater.inflate(parent, R.layout.card_reserved_funds_item, parent, false);
        // Tracks the id of the view being looked up so a missing one can be reported
        int missingId = R.id.accounts_history_item_amount;
        StyleableTextView amountView = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.accounts_history_item_amount);
        if (amountView != null) {
            // missingId is advanced just before each lookup, so when a lookup returns null it
            // still holds that view's id. For example, if amount and currency are found but the
            // description view is absent, the exception names accounts_history_item_description.
            missingId = R.id.accounts_history_item_currency;
            StyleableTextView currencyView = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.accounts_history_item_currency);
            if (currencyView != null) {
                missingId = R.id.accounts_history_item_description;
                StyleableTextView descriptionView = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.accounts_history_item_description);
                if (descriptionView != null) {
                    missingId = R.id.date_icon;
                    ConstraintLayout dateIcon = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.date_icon);
                    if (dateIcon != null) {
                        missingId = R.id.date_icon_day;
                        StyleableTextView dayView = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.date_icon_day);
                        if (dayView != null) {
                            missingId = R.id.date_icon_month;
                            StyleableTextView monthView = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.date_icon_month);
                            if (monthView != null) {
                                missingId = R.id.date_icon_year;
                                StyleableTextView yearView = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.date_icon_year);
                                if (yearView != null) {
                                    // The inflated root itself must be a ConstraintLayout, or this
                                    // cast throws ClassCastException.
                                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                                    DorneVelBinding binding = new DorneVelBinding(rootLayout, amountView, currencyView, descriptionView, dateIcon, dayView, monthView, yearView, 2);
                                    return new ReservedFundViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the numeric id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Holders are reused across positions, so each text written here is set on every bind,
     * including the empty strings for a missing date, and no text carries over from an earlier
     * item.
     */
    public void onBindViewHolder(ReservedFundViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        CardBrisaVia item = this.brisaVia.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
         // The date and amount reads below go through holder.reservedFund, which now refers to
         // item.
         holder.reservedFund = item;
         ((StyleableTextView)holder.binding.backButton).setText((CharSequence) item.getDescription());
         // When the reservation time is null, the three date views are cleared.
         String reservationTime = holder.reservedFund.getReservationTime();
         if (reservationTime != null) {
             // reformatDate converts from DATE_TIME_FORMAT to DATE_FORMAT, and the result is split
             // on "." three times. Part 0 goes to tabLayout, part 1 goes through monthAbbreviation
             // to progressBar, and part 2 goes to contentView. A result with fewer than three
             // dot-separated parts makes get() throw IndexOutOfBoundsException.
             String dateAsString = StringExtKt.reformatDate(reservationTime, DateFormats.DATE_TIME_FORMAT, DateFormats.DATE_FORMAT);
             ((StyleableTextView)holder.binding.tabLayout).setText((CharSequence) StringsKt.split(dateAsString, new String[]{"."}, false, 0).get(0));
             ((StyleableTextView)holder.binding.progressBar).setText((CharSequence) StringExtKt.monthAbbreviation(StringsKt.split(dateAsString, new String[]{"."}, false, 0).get(1)));
             ((StyleableTextView)holder.binding.contentView).setText((CharSequence) StringsKt.split(dateAsString, new String[]{"."}, false, 0).get(2));
         } else {
             ((StyleableTextView)holder.binding.tabLayout).setText((CharSequence) "");
             ((StyleableTextView)holder.binding.progressBar).setText((CharSequence) "");
             ((StyleableTextView)holder.binding.contentView).setText((CharSequence) "");
         }
         // The amount is formatted here only to test its sign and again below for display.
         // Formatted text containing "-" skips setStyle; any other text gets ActiveValueStyle.
         if (!StringsKt.contains(AmountFormatter.formatAmount(holder.reservedFund.getAmount()), "-", false)) {
             ((StyleableTextView)holder.binding.titleText).setStyle("StyleableTextView.ProductDetails.ActiveValueStyle");
         }
         ((StyleableTextView)holder.binding.titleText).setText((CharSequence) AmountFormatter.formatAmount(holder.reservedFund.getAmount()));
         ((StyleableTextView)holder.binding.secondaryButton).setText((CharSequence) item.getCurrencyDescription());
    }

    /**
     * An empty list yields zero rows, and positions given to onBindViewHolder run from 0 to size
     * minus 1.
     */
    public int getItemCount() {
        return this.brisaVia.size();
    }

    public org.koin.core.Koin getKoin() {
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter. binding is
     * fixed at creation, while reservedFund is null until the first bind and then holds the last
     * bound entry.
     */
    public final class ReservedFundViewHolder extends RecyclerView.ViewHolder {
        public final DorneVelBinding binding;
        public CardBrisaVia reservedFund;

        public ReservedFundViewHolder(DorneVelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
