/*
 * Renders CategoriesTransaction items as rows in a RecyclerView, using CategoryDiffCallback to
 * match rows by transaction ID. onCreateViewHolder inflates the row layout and checks its six
 * required child views, throwing if any is missing. onBindViewHolder fills in the description,
 * date, signed amount, subcategory and category icon for the item at the bound position. Each
 * holder remembers its bound transaction and forwards it to onItemClick when the row is tapped.
 */
package pfm.ui;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;


import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.CategoriesTransaction;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.Date;

import kotlin.Unit;

import app.binding.FragmentLayoutBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import bundles.BundleUtils;

public final class TransactionsAdapter extends ListAdapter<CategoriesTransaction, TransactionsAdapter.TransactionViewHolder> {
    /**
     * Unlike in CategoriesAdapter, holders call this without a null check, so a non-null callback
     * is required before any bound row can be clicked.
     */
    public final Function1<CategoriesTransaction, Unit> onItemClick;

    public TransactionsAdapter(Function1<? super CategoriesTransaction, Unit> onItemClick) {
        super(CategoryDiffCallback.INSTANCE);
        this.onItemClick = (Function1<CategoriesTransaction, Unit>) onItemClick;
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewInflater.inflate(parent, R.layout.item_transactions_list, parent, false);
        // missingId tracks the lookup about to run, so the exception at the end names the first
        // absent view.
        int missingId = R.id.amount;
        StyleableTextView amountView = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.amount);
        if (amountView != null) {
            missingId = R.id.currency;
            StyleableTextView currencyView = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.currency);
            if (currencyView != null) {
                missingId = R.id.date;
                StyleableTextView dateView = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.date);
                if (dateView != null) {
                    missingId = R.id.description;
                    StyleableTextView descriptionView = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.description);
                    if (descriptionView != null) {
                        missingId = com.karumi.dexter.R.id.icon;
                        StyleableImageButton iconButton = (StyleableImageButton) ViewBindings.findChildViewById(view, com.karumi.dexter.R.id.icon);
                        if (iconButton != null) {
                            missingId = R.id.subcategory_name;
                            StyleableTextView subcategoryNameView = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.subcategory_name);
                            if (subcategoryNameView != null) {
                                // The inflated root must be a StyleableConstraintLayout, or this
                                // cast throws a ClassCastException.
                                StyleableConstraintLayout layout = (StyleableConstraintLayout) view;
                                FragmentLayoutBinding binding = new FragmentLayoutBinding(layout, dateView, amountView, currencyView, subcategoryNameView, descriptionView, iconButton, 3);
                                return new TransactionViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        CategoriesTransaction item = getItem(position);
        // Stored before the views are filled so the click listener always reports the transaction
        // currently shown.
        holder.transaction = item;
        ((StyleableTextView) holder.binding.scrollView).setText(item.getDescription());
        TextView textView = (StyleableTextView) holder.binding.rootView;
        String date = item.getDate();
        // The date is parsed as UTC using the full "dd.MM.yyyy HH:mm:ss" pattern, and only the day
        // part is displayed. A null date, or a null result from parsing, sets null text and leaves
        // the field empty.
        Date parsedDate = date != null ? StringExtKt.parseUtcDate(date, "dd.MM.yyyy HH:mm:ss") : null;
        textView.setText(parsedDate != null ? BundleUtils.formatDate(parsedDate, "dd.MM.yyyy") : null);
        String value = item.getValue();
        // When the transaction type ID is exactly the string "1", a minus sign is prepended, so a
        // formatted amount A shows as "-A". Other types show A unchanged, and a null value leaves
        // the field empty. areEqual puts the literal second, so a null type ID simply means no
        // sign.
        String amount = value != null ? StringExtKt.formatAmount(value) : null;
        ((StyleableTextView) holder.binding.actionContainer).setText(amount != null && Intrinsics.areEqual((Object) item.getTransactionTypeID(), (Object) "1") ? "-" + amount : amount);
        ((StyleableTextView) holder.binding.viewContainer).setText(item.getSubcategoryName());
        ((StyleableImageButton) holder.binding.stepsView).loadImage("ic_pfm_" + item.getCategoryCode() + ".png");
    }

    public final class TransactionViewHolder extends RecyclerView.ViewHolder {
        public final FragmentLayoutBinding binding;
        public CategoriesTransaction transaction;
        public static final int VIEW_TYPE = 0;

        public TransactionViewHolder(FragmentLayoutBinding binding) {
            super(binding.getRootLayout());
            this.binding = binding;
            // The listener is attached unconditionally; clicks before the first bind find no
            // transaction and are ignored.
            this.itemView.setOnClickListener(v -> {
                if (this.transaction != null) {
                    TransactionsAdapter.this.onItemClick.invoke(this.transaction);
                }
            });
        }
    }
}
