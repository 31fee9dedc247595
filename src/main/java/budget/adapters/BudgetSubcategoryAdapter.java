/*
 * Lists a budget's split budgets as rows, each with a subcategory name, spent and limit amounts
 * and a progress bar. ListAdapter keeps the submitted list and diffs it with
 * SubcategoryDiffCallback, which matches rows by split-budget ID and compares their contents with
 * equals. onCreateViewHolder inflates the subcategory layout and checks that its four child views
 * exist, and onBindViewHolder fills them, switching the text and bar colors when spending exceeds
 * the limit.
 */
package budget.adapters;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;

import app.core2.AmountFormatter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetItem;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.ItemBudgetDetailsSubcategoryBinding;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class BudgetSubcategoryAdapter extends ListAdapter {

    /**
     * Stateless singleton: a matching ID keeps a row in place, and unequal contents make that row
     * rebind.
     */
    public static final class SubcategoryDiffCallback extends DiffUtil.ItemCallback {
        public static final SubcategoryDiffCallback INSTANCE = new SubcategoryDiffCallback();

        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            BudgetItem.SplitBudget oldBudget = (BudgetItem.SplitBudget) oldItem;
            BudgetItem.SplitBudget newBudget = (BudgetItem.SplitBudget) newItem;
            Intrinsics.checkNotNullParameter(oldBudget, "oldItem");
            Intrinsics.checkNotNullParameter(newBudget, "newItem");
            return Intrinsics.areEqual(oldBudget, newBudget);
        }

        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            BudgetItem.SplitBudget oldBudget = (BudgetItem.SplitBudget) oldItem;
            BudgetItem.SplitBudget newBudget = (BudgetItem.SplitBudget) newItem;
            Intrinsics.checkNotNullParameter(oldBudget, "oldItem");
            Intrinsics.checkNotNullParameter(newBudget, "newItem");
            // Null-safe comparison, so two split budgets that both lack an ID are treated as the
            // same row.
            return Intrinsics.areEqual(oldBudget.getId(), newBudget.getId());
        }
    }

    public final class SubcategoryViewHolder extends RecyclerView.ViewHolder {
        public final ItemBudgetDetailsSubcategoryBinding binding;

        /**
         * Keeping the binding lets each bind reach its views without looking them up again.
         */
        public SubcategoryViewHolder(ItemBudgetDetailsSubcategoryBinding itemBinding) {
            super(itemBinding.root);
            this.binding = itemBinding;
        }
    }

    public BudgetSubcategoryAdapter() {
        super(SubcategoryDiffCallback.INSTANCE);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SubcategoryViewHolder holder = (SubcategoryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The item is dereferenced without a null check, so the submitted list must not contain
        // null entries.
        BudgetItem.SplitBudget splitBudget = (BudgetItem.SplitBudget) getItem(position);
        holder.binding.categoryName.setText(splitBudget.getSubcategoryName());
        // A missing spent or limit value counts as 0.
        double spent = splitBudget.getSpent() != null ? splitBudget.getSpent().doubleValue() : 0.0d;
        double limit = splitBudget.getValue() != null ? splitBudget.getValue().doubleValue() : 0.0d;
        // Strictly greater, so spending exactly the limit is not overspent and keeps the primary
        // color.
        boolean overspent = spent > limit;
        holder.binding.spent.setText(AmountFormatter.format(Double.valueOf(spent)) + " RSD");
        holder.binding.limit.setText(AmountFormatter.format(Double.valueOf(limit)) + " RSD");
        // The bar's max is the larger of spent and limit, so an overspent row shows a full bar:
        // spent 1500 with limit 1000 gives max 1500 and progress 1500, while spent 400 with limit
        // 1000 gives max 1000 and progress 400. The int casts drop fractions, so 999.9 becomes
        // 999.
        holder.binding.progressBar.setMax(overspent ? (int) spent : (int) limit);
        holder.binding.progressBar.setProgress((int) spent);
        // Both branches set the text color and the bar tint, so a recycled holder never keeps the
        // colors of its previous row.
        if (overspent) {
            holder.binding.spent.setTextColor(Color.parseColor("#FF435A"));
            holder.binding.progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF435A")));
            return;
        }
        StyleableTextView spentView = holder.binding.spent;
        // The color is resolved from the view's own context, so the theme applied to that view
        // decides the primary color.
        spentView.setTextColor(ContextCompat.getColor(spentView.getContext(), R.color.primary));
        ProgressBar progressBar = holder.binding.progressBar;
        progressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(progressBar.getContext(), R.color.primary)));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Every holder uses the item_budget_details_subcategory layout, whatever viewType was
        // passed.
        View itemView = ViewInflater.inflate(parent, R.layout.item_budget_details_subcategory, parent, false);
        // missingId follows the view being looked up, so if progress_bar is absent the exception
        // names R.id.progress_bar.
        int missingId = R.id.category_name;
        StyleableTextView categoryName = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.category_name);
        if (categoryName != null) {
            missingId = R.id.limit;
            StyleableTextView limit = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.limit);
            if (limit != null) {
                missingId = R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(itemView, R.id.progress_bar);
                if (progressBar != null) {
                    missingId = R.id.spent;
                    StyleableTextView spent = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.spent);
                    if (spent != null) {
                        // The root must be a StyleableCardView for this cast; the four views go in
                        // the order the binding constructor expects.
                        return new SubcategoryViewHolder(new ItemBudgetDetailsSubcategoryBinding((StyleableCardView) itemView, categoryName, limit, progressBar, spent));
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }
}
