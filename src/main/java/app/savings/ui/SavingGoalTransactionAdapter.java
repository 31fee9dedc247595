/*
 * Lists the transactions of a saving goal in a RecyclerView. Submitted lists are diffed through
 * SavingGoalTransactionDiff. onCreateViewHolder builds each row from one layout into a
 * ContentBinding, and onBindViewHolder writes the item's amount, name, category icon, date,
 * subcategory and currency code into it. The class also implements KoinComponent, so the
 * dependency container can be reached from it.
 */
package app.savings.ui;

import androidx.viewbinding.ViewBindings;
import parcel.ParcelWriter;

import app.barcode.ViewInflater;
import app.binding.ContentBinding;
import app.core2.AmountFormatter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoalTransaction;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

import kotlin.jvm.internal.Intrinsics;

public final class SavingGoalTransactionAdapter extends ListAdapter<SavingGoalTransaction, SavingGoalTransactionAdapter.TransactionViewHolder> implements KoinComponent {
    /**
     * Server date pattern read when binding, while DISPLAY_FORMAT writes day, month and year with
     * a trailing dot. Both formats are static and shared by all instances.
     */
    public static final SimpleDateFormat ISO_FORMAT;
    public static final SimpleDateFormat DISPLAY_FORMAT;

    public final class TransactionViewHolder extends RecyclerView.ViewHolder {
        public final ContentBinding binding;

        public TransactionViewHolder(ContentBinding contentBinding) {
            super(contentBinding.rootLayout);
            this.binding = contentBinding;
        }
    }

    static {
        // Locale.US keeps date parsing and output digits the same whatever the device locale is.
        Locale locale = Locale.US;
        ISO_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale);
        DISPLAY_FORMAT = new SimpleDateFormat("dd.MM.yyyy.", locale);
    }

    public SavingGoalTransactionAdapter() {
        // Uses the shared SavingGoalTransactionDiff, so rows are matched by transaction id.
        super(SavingGoalTransactionDiff.INSTANCE);
    }

    @Override
    public final TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Every row uses this one layout whatever viewType is.
        View view = ViewInflater.inflate(parent, R.layout.item_saving_goal_transaction, parent, false);
        // Before each lookup, id is set to the view about to be searched, so the exception at the
        // end names the first missing view.
        int id = R.id.amountTransactions;
        StyleableTextView amountView = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.amountTransactions);
        if (amountView != null) {
            id = R.id.currencyTransactions;
            StyleableTextView currencyView = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.currencyTransactions);
            if (currencyView != null) {
                id = R.id.dateTransactions;
                StyleableTextView dateView = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.dateTransactions);
                if (dateView != null) {
                    id = R.id.iconTransactions;
                    StyleableImageButton iconButton = (StyleableImageButton) ViewBindings.findChildViewById(view, R.id.iconTransactions);
                    if (iconButton != null) {
                        id = R.id.nameTransactions;
                        StyleableTextView nameView = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.nameTransactions);
                        if (nameView != null) {
                            id = R.id.subcategoryTransactions;
                            StyleableTextView subcategoryView = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.subcategoryTransactions);
                            if (subcategoryView != null) {
                                StyleableConstraintLayout layout = (StyleableConstraintLayout) view;
                                ContentBinding binding = new ContentBinding(layout, amountView, currencyView, dateView, iconButton, nameView, subcategoryView, 1);
                                return new TransactionViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, a missing dateTransactions view
        // puts its resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onBindViewHolder(TransactionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SavingGoalTransaction item = getItem(position);
        Integer transactionTypeId = item.getTransactionTypeId();
        // Transaction type 1 gets a leading minus. Any other type, or a null type, shows the plain
        // formatted value; for example, type 1 with formatted value X shows -X.
        String amountText = (transactionTypeId != null && transactionTypeId.intValue() == 1) ? ParcelWriter.concat("-", AmountFormatter.formatAmount(item.getValue())) : AmountFormatter.formatAmount(item.getValue());
        // The ContentBinding fields are filled in this way: titleView gets the amount, captionView
        // the name, actionButton the icon, valueView the date, footerView the subcategory and
        // subtitleView the currency code.
        holder.binding.titleView.setText(amountText);
        holder.binding.captionView.setText(item.getName());
        // The asset name comes straight from the category code, with its case kept as received;
        // for example, code FOOD gives ic_pfm_FOOD.png.
        holder.binding.actionButton.loadImage("ic_pfm_" + item.getCategoryCode() + ".png");
        TextView dateView = holder.binding.valueView;
        String date = item.getDate();
        // A null date sets null text. Otherwise the ISO_FORMAT timestamp is rewritten with
        // DISPLAY_FORMAT.
        dateView.setText(date != null ? StringExtKt.reformatDate(date, ISO_FORMAT, DISPLAY_FORMAT) : null);
        holder.binding.footerView.setText(item.getSubcategory());
        holder.binding.subtitleView.setText(item.getCurrencyCode());
    }

    @Override
    public final Koin getKoin() {
        // Returns the Koin container through the KoinComponent interface's default implementation.
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
