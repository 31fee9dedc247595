/*
 * Fills a RecyclerView with inflow records that are not yet downloaded, one row per list entry,
 * using the inflow item layout. onCreateViewHolder inflates a row and attaches its click handler.
 * onBindViewHolder stores the record on the holder and writes the date, reference, client name,
 * amount and currency. A tap hands the stored record to the callback. The list reference is kept
 * as passed in, so the adapter must be notified after callers change it.
 */
package inflows.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.InflowItemBinding;
import app.core2.AmountFormatter;
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.response.GetAllUndownloadedInflowsResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class UndownloadedInflowsAdapter extends RecyclerView.Adapter {
   /**
    * Parses the server timestamp; Locale.US keeps parsing independent of the device locale.
    */
   public static final SimpleDateFormat SERVER_DATE_FORMAT;
   /**
    * Ends with a dot, so splitting on "." yields four parts, the last one empty; only the first
    * three are read.
    */
   public static final SimpleDateFormat DISPLAY_DATE_FORMAT;
   /**
    * Its size is the row count, and onBindViewHolder indexes it by position.
    */
   public final List<GetAllUndownloadedInflowsResponse> inflows;
   /**
    * Gets the tapped record; it is not null-checked, so a null callback fails only when a row is
    * tapped.
    */
   public final Function1<GetAllUndownloadedInflowsResponse, Unit> onItemClick;

   static {
      Locale locale;
      // Static, so every instance of this adapter shares the two formatter objects.
      SERVER_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale = Locale.US);
      DISPLAY_DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy.", locale);
   }

   public UndownloadedInflowsAdapter(List<GetAllUndownloadedInflowsResponse> inflows, Function1<? super GetAllUndownloadedInflowsResponse, Unit> onItemClick) {
      super();
      Intrinsics.checkNotNullParameter(inflows, "inflows");
      this.inflows = inflows;
      this.onItemClick = (Function1<GetAllUndownloadedInflowsResponse, Unit>) onItemClick;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      UndownloadedInflowViewHolder holder = (UndownloadedInflowViewHolder) viewHolder;
      Intrinsics.checkNotNullParameter(holder, "holder");
      // position is supplied by RecyclerView and stays below the size reported by getItemCount.
      GetAllUndownloadedInflowsResponse item = this.inflows.get(position);
      Intrinsics.checkNotNullParameter(item, "item");
      // Assigned before anything else, because the field reads below and the click handler both
      // take the record from the holder.
      holder.inflow = item;
      String date = item.getCurrencyDate();
      // When date is null, the day, month and year views are cleared.
      if (date != null) {
         // the display date "dd.MM.yyyy." is split into day, month and year
         String formatted = StringExtKt.reformatDate(date, SERVER_DATE_FORMAT, DISPLAY_DATE_FORMAT);
         // Each field splits the text again. Index 1, the MM part, is turned into a short month
         // name by monthAbbreviation. Fewer than three dot-separated parts would make get(2) throw
         // IndexOutOfBoundsException.
         holder.binding.dayText.setText((CharSequence) StringsKt.split(formatted, new String[]{"."}, false, 0).get(0));
         holder.binding.monthText.setText(StringExtKt.monthAbbreviation(StringsKt.split(formatted, new String[]{"."}, false, 0).get(1)));
         holder.binding.yearText.setText((CharSequence) StringsKt.split(formatted, new String[]{"."}, false, 0).get(2));
      } else {
         holder.binding.dayText.setText("");
         holder.binding.monthText.setText("");
         holder.binding.yearText.setText("");
      }

      TextView titleText = holder.binding.numberText;
      GetAllUndownloadedInflowsResponse inflow = holder.inflow;
      // Cannot fire here, since the record was just set from a non-null item; the three later
      // checks behave the same way.
      if (inflow == null) {
         Intrinsics.throwUninitializedPropertyAccessException("inflow");
         throw null;
      }
      titleText.setText(inflow.getReference());

      TextView descriptionText = holder.binding.descriptionText;
      inflow = holder.inflow;
      if (inflow == null) {
         Intrinsics.throwUninitializedPropertyAccessException("inflow");
         throw null;
      }
      descriptionText.setText(inflow.getClientName());

      TextView amountText = holder.binding.amountText;
      inflow = holder.inflow;
      if (inflow == null) {
         Intrinsics.throwUninitializedPropertyAccessException("inflow");
         throw null;
      }
      // Shows the allowed amount, formatted by AmountFormatter.
      amountText.setText(AmountFormatter.format(inflow.getAllowedAmount()));

      TextView captionText = holder.binding.currencyText;
      inflow = holder.inflow;
      if (inflow == null) {
         Intrinsics.throwUninitializedPropertyAccessException("inflow");
         throw null;
      }
      captionText.setText(inflow.getCurrencyCode());
   }

   @Override
   public int getItemCount() {
      return this.inflows.size();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // The parent provides the inflater's context and is passed to the binding's inflate.
      return new UndownloadedInflowsAdapter.UndownloadedInflowViewHolder(InflowItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
   }

   /**
    * An inner class, which lets each holder call its adapter's onItemClick.
    */
   public final class UndownloadedInflowViewHolder extends RecyclerView.ViewHolder {
      /**
       * Overwritten on each bind and null until the first one.
       */
      public GetAllUndownloadedInflowsResponse inflow;
      public final InflowItemBinding binding;

      public UndownloadedInflowViewHolder(InflowItemBinding binding) {
         super(binding.getLayout());
         this.binding = binding;
         // Registered once per holder and reads inflow only when tapped, so a recycled row reports
         // the record it was most recently bound to.
         itemView.setOnClickListener(v -> UndownloadedInflowsAdapter.this.onItemClick.invoke(this.inflow));
      }

   }
}
