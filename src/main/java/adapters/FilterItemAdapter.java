/*
 * Supplies rows for a spinner-style list in which one row layout shows different item kinds,
 * chosen by the type code given at construction. Both getView and getDropDownView pass through to
 * createItemView. That method inflates a fresh binding on each call, casts the item at the
 * position to the kind the type code expects, and fills the title (and, for transaction types, the
 * subtitle). The values list and the type code must agree: an element of another kind throws
 * ClassCastException when its row is drawn.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.FilterItemBinding;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements.filter.StatementsFilterDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.details.model.InvoiceOtpAccountItem;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.TransactionFilterDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.List;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class FilterItemAdapter extends ArrayAdapter {
   /**
    * Backing items; the same list is handed to ArrayAdapter, so its size sets the row count.
    */
   public final List values;
   /**
    * Selects the item kind: 0 statement years, 1 invoice accounts, 2 pairs, and any other value
    * transaction types.
    */
   public final int type;

   public FilterItemAdapter(Context context, List values, int type) {
      // The layout resource passed here is not used to draw rows, since both overridden view
      // methods build their rows through FilterItemBinding instead.
      super(context, R.layout.transaction_type_item_layout, values);
      Intrinsics.checkNotNullParameter(context, "ctx");
      Intrinsics.checkNotNullParameter(values, "values");
      this.type = type;
      this.values = values;
   }

   /**
    * Builds one row for the given position; no recycled view is taken, so every call inflates a
    * new binding.
    */
   public final ConstraintLayout createItemView(ViewGroup parent, int position) {
      switch(this.type) {
      case 0: {
         FilterItemBinding binding = FilterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
         StatementsFilterDialog.StatementYear statementYear = (StatementsFilterDialog.StatementYear)this.values.get(position);
         binding.title.setText(statementYear.year);
         return binding.root;
      }
      case 1: {
         FilterItemBinding binding = FilterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
         InvoiceOtpAccountItem accountItem = (InvoiceOtpAccountItem)this.values.get(position);
         binding.title.setText(accountItem.getAccountNumber());
         return binding.root;
      }
      case 2: {
         FilterItemBinding binding = FilterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
         // For pairs only the second element is shown, and it must be a CharSequence; for example,
         // a pair (key, "Incoming") shows "Incoming".
         Pair pair = (Pair)this.values.get(position);
         binding.title.setText((CharSequence)pair.getSecond());
         return binding.root;
      }
      default: {
         FilterItemBinding binding = FilterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
         TransactionFilterDialog.TransactionType transactionType = (TransactionFilterDialog.TransactionType)this.values.get(position);
         binding.title.setText(transactionType.name);
         binding.subtitle.setText(transactionType.subName);
         StyleableTextView subtitle = binding.subtitle;
         int visibility;
         // The subtitle is GONE when subName is null, so no empty line is left, and VISIBLE
         // otherwise.
         if (transactionType.subName == null) {
            visibility = View.GONE;
         } else {
            visibility = View.VISIBLE;
         }

         subtitle.setVisibility(visibility);
         return binding.root;
      }
      }
   }

   @Override
   public final View getDropDownView(int position, View convertView, ViewGroup parent) {
      // Each branch does the same null check and call, so the type code only changes what
      // createItemView builds.
      switch(this.type) {
      case 0:
         Intrinsics.checkNotNullParameter(parent, "parent");
         return this.createItemView(parent, position);
      case 1:
         Intrinsics.checkNotNullParameter(parent, "parent");
         return this.createItemView(parent, position);
      case 2:
         Intrinsics.checkNotNullParameter(parent, "parent");
         return this.createItemView(parent, position);
      default:
         Intrinsics.checkNotNullParameter(parent, "parent");
         return this.createItemView(parent, position);
      }
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      switch(this.type) {
      case 0:
         Intrinsics.checkNotNullParameter(parent, "parent");
         return this.createItemView(parent, position);
      case 1:
         Intrinsics.checkNotNullParameter(parent, "parent");
         return this.createItemView(parent, position);
      case 2:
         Intrinsics.checkNotNullParameter(parent, "parent");
         return this.createItemView(parent, position);
      default:
         Intrinsics.checkNotNullParameter(parent, "parent");
         return this.createItemView(parent, position);
      }
   }
}
