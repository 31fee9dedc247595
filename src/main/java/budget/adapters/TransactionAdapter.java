/*
 * Lists the transactions of one budget category. Each row shows the amount, description, a
 * category icon, a reformatted date and the name of the subcategory whose split budget matches the
 * transaction. The category code, the split budgets and the two date formats are fixed at
 * construction and shared by every bind, and transactions are diffed through
 * TransactionDiffCallback. onCreateViewHolder inflates the transaction layout, checks each
 * required view and wraps them in a ContentBinding that onBindViewHolder fills. The class is also
 * a KoinComponent and gets its Koin instance through the interface's default implementation.
 */
package budget.adapters;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;

import app.binding.ContentBinding;

import app.core2.AmountFormatter;

import parcel.ParcelWriter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Transaction;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionAdapter extends ListAdapter implements KoinComponent {
    /**
     * Category code used only to build the icon file name, ic_pfm_ plus the code plus .png, which
     * is the same for every row.
     */
    public final String category;
    /**
     * Parses timestamps with a literal T between the date and a seconds-precision time; both
     * formats use Locale.US, so parsing and output do not depend on the device locale.
     */
    public final SimpleDateFormat inputDateFormat;
    /**
     * Output pattern of day, month and year separated by dots.
     */
    public final SimpleDateFormat outputDateFormat;
    /**
     * May be null, in which case no row gets a subcategory name.
     */
    public final List<BudgetItem.SplitBudget> splitBudgets;

    public final class TransactionViewHolder extends RecyclerView.ViewHolder {
        public final ContentBinding binding;

        public TransactionViewHolder(ContentBinding contentBinding) {
            super(contentBinding.rootLayout);
            this.binding = contentBinding;
        }
    }

    public TransactionAdapter(String category, List<BudgetItem.SplitBudget> splitBudgets) {
        // Uses the shared stateless TransactionDiffCallback singleton.
        super(TransactionDiffCallback.INSTANCE);
        this.category = category;
        this.splitBudgets = splitBudgets;
        Locale locale = Locale.US;
        this.inputDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale);
        this.outputDateFormat = new SimpleDateFormat("dd.MM.yyyy", locale);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TransactionViewHolder holder = (TransactionViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The transaction is used without a null check, so the submitted list must not contain
        // null entries.
        Transaction transaction = (Transaction) getItem(position);
        // transaction type 1 is shown with a leading minus sign
        holder.binding.titleView.setText(Intrinsics.areEqual(transaction.getTransactionTypeID(), 1) ? ParcelWriter.prepend("-", AmountFormatter.format(transaction.getValue())) : AmountFormatter.format(transaction.getValue()));
        holder.binding.captionView.setText(transaction.getDescription());
        // The icon depends only on the adapter's category, so every row gets the same one.
        holder.binding.actionButton.loadImage("ic_pfm_" + this.category + ".png");
        // A null date sets the text to null; otherwise reformatDate converts it between the two
        // formats.
        holder.binding.valueView.setText(transaction.getDate() != null ? StringExtKt.reformatDate(transaction.getDate(), this.inputDateFormat, this.outputDateFormat) : null);
        // The outer loop runs once per split budget and each pass repeats the same search below,
        // so the footer ends with the same text a single pass would give; when the list is null or
        // empty, footerView is not set during this bind.
        List<BudgetItem.SplitBudget> budgets = this.splitBudgets;
        if (budgets != null) {
            for (BudgetItem.SplitBudget splitBudget : budgets) {
                List<BudgetItem.SplitBudget> candidates = this.splitBudgets;
                if (candidates != null) {
                    // Linear search for the first split budget whose subcategory ID equals the
                    // transaction's, compared null-safely; a null entry yields a null ID, so it
                    // matches only a transaction that has no subcategory ID, and the footer is
                    // then cleared.
                    Iterator<BudgetItem.SplitBudget> it = candidates.iterator();
                    Object match;
                    while (true) {
                        if (!it.hasNext()) {
                            // Running off the end leaves match as null, which the check below
                            // treats as no match.
                            match = null;
                            break;
                        }
                        match = it.next();
                        BudgetItem.SplitBudget candidate = (BudgetItem.SplitBudget) match;
                        if (Intrinsics.areEqual(candidate != null ? candidate.getSubcategoryID() : null, transaction.getSubcategoryID())) {
                            break;
                        }
                    }
                    BudgetItem.SplitBudget matchingBudget = (BudgetItem.SplitBudget) match;
                    String subcategoryName;
                    // When there is no match, or the name is null, the footer is cleared,
                    // so a recycled holder does not keep the text from its previous binding.
                    if (matchingBudget != null && (subcategoryName = matchingBudget.getSubcategoryName()) != null) {
                        holder.binding.footerView.setText(subcategoryName);
                    } else {
                        holder.binding.footerView.setText(null);
                    }
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Every holder uses the item_budget_transaction layout, whatever viewType was passed.
        View itemView = ViewInflater.inflate(parent, R.layout.item_budget_transaction, parent, false);
        // missingId follows the view being looked up, so the exception names the first absent
        // view.
        int missingId = R.id.amount;
        StyleableTextView amount = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.amount);
        if (amount != null) {
            missingId = R.id.currency;
            StyleableTextView currency = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.currency);
            if (currency != null) {
                missingId = R.id.date;
                StyleableTextView date = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.date);
                if (date != null) {
                    missingId = com.karumi.dexter.R.id.icon;
                    // The icon ID comes from com.karumi.dexter.R, so the layout's icon view must
                    // carry that ID for the lookup to succeed.
                    StyleableImageButton icon = (StyleableImageButton) ViewBindings.findChildViewById(itemView, com.karumi.dexter.R.id.icon);
                    if (icon != null) {
                        missingId = R.id.name;
                        StyleableTextView name = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.name);
                        if (name != null) {
                            missingId = R.id.subcategory;
                            StyleableTextView subcategory = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.subcategory);
                            if (subcategory != null) {
                                // The root must be a StyleableConstraintLayout; the six views go
                                // in the order the ContentBinding constructor expects, followed by
                                // a trailing 0 argument.
                                return new TransactionViewHolder(new ContentBinding((StyleableConstraintLayout) itemView, amount, currency, date, icon, name, subcategory, 0));
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }

    @Override
    public final Koin getKoin() {
        // Delegates to KoinComponent's default implementation.
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
