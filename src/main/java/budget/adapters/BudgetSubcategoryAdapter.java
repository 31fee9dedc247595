package budget.adapters;

import app.barcode.ViewFinder;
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

/**
 * Rows for the split budgets of one budget. Each row shows the spent amount against its limit and
 * turns red when it is overspent.
 */
public final class BudgetSubcategoryAdapter extends ListAdapter {

    /**
     * Rows are matched by split budget id and refreshed when the whole object differs under
     * equals.
     */
    public static final class SubcategoryDiffCallback extends DiffUtil.ItemCallback {
        public static final SubcategoryDiffCallback INSTANCE = new SubcategoryDiffCallback();

        @Override
        public final boolean areContentsTheSame(Object obj, Object obj2) {
            BudgetItem.SplitBudget splitBudget = (BudgetItem.SplitBudget) obj;
            BudgetItem.SplitBudget splitBudget2 = (BudgetItem.SplitBudget) obj2;
            Intrinsics.checkNotNullParameter(splitBudget, "oldItem");
            Intrinsics.checkNotNullParameter(splitBudget2, "newItem");
            return Intrinsics.areEqual(splitBudget, splitBudget2);
        }

        @Override
        public final boolean areItemsTheSame(Object obj, Object obj2) {
            BudgetItem.SplitBudget splitBudget = (BudgetItem.SplitBudget) obj;
            BudgetItem.SplitBudget splitBudget2 = (BudgetItem.SplitBudget) obj2;
            Intrinsics.checkNotNullParameter(splitBudget, "oldItem");
            Intrinsics.checkNotNullParameter(splitBudget2, "newItem");
            return Intrinsics.areEqual(splitBudget.getId(), splitBudget2.getId());
        }
    }

    public final class SubcategoryViewHolder extends RecyclerView.ViewHolder {
        public final ItemBudgetDetailsSubcategoryBinding binding;

        public SubcategoryViewHolder(ItemBudgetDetailsSubcategoryBinding itemBinding) {
            super(itemBinding.root);
            this.binding = itemBinding;
        }
    }

    public BudgetSubcategoryAdapter() {
        super(SubcategoryDiffCallback.INSTANCE);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SubcategoryViewHolder subcategoryViewHolder = (SubcategoryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(subcategoryViewHolder, "holder");
        // The item is used without a null check, unlike in the header adapter.
        BudgetItem.SplitBudget splitBudget = (BudgetItem.SplitBudget) getItem(i);
        ((StyleableTextView) subcategoryViewHolder.binding.categoryName).setText(splitBudget.getSubcategoryName());
        // A null spent or limit counts as 0, so a row with neither shows 0 against 0 and is not
        // overspent.
        double doubleValue = splitBudget.getSpent() != null ? splitBudget.getSpent().doubleValue() : 0.0d;
        double doubleValue2 = splitBudget.getValue() != null ? splitBudget.getValue().doubleValue() : 0.0d;
        // Only a strictly greater spend counts as overspent. Spent equal to the limit keeps the
        // primary color.
        boolean z = doubleValue > doubleValue2;
        ((StyleableTextView) subcategoryViewHolder.binding.spent).setText(AmountFormatter.format(Double.valueOf(doubleValue)) + " RSD");
        ((StyleableTextView) subcategoryViewHolder.binding.limit).setText(AmountFormatter.format(Double.valueOf(doubleValue2)) + " RSD");
        ((ProgressBar) subcategoryViewHolder.binding.progressBar).setMax(z ? (int) doubleValue : (int) doubleValue2);
        ((ProgressBar) subcategoryViewHolder.binding.progressBar).setProgress((int) doubleValue);
        if (z) {
            ((StyleableTextView) subcategoryViewHolder.binding.spent).setTextColor(Color.parseColor("#FF435A"));
            ((ProgressBar) subcategoryViewHolder.binding.progressBar).setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF435A")));
            // The return skips the primary-color reset below.
            return;
        }
        // The colors must be reset on every non-overspent bind. A recycled holder that last showed
        // an overspent row would otherwise stay red.
        StyleableTextView styleableTextView = (StyleableTextView) subcategoryViewHolder.binding.spent;
        styleableTextView.setTextColor(ContextCompat.getColor(styleableTextView.getContext(), R.color.primary));
        ProgressBar progressBar = (ProgressBar) subcategoryViewHolder.binding.progressBar;
        progressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(progressBar.getContext(), R.color.primary)));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = ViewInflater.inflate(viewGroup, R.layout.item_budget_details_subcategory, viewGroup, false);
        int missingId = R.id.category_name;
        StyleableTextView categoryName = (StyleableTextView) ViewFinder.findView(inflate, R.id.category_name);
        if (categoryName != null) {
            missingId = R.id.limit;
            StyleableTextView limit = (StyleableTextView) ViewFinder.findView(inflate, R.id.limit);
            if (limit != null) {
                missingId = R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findView(inflate, R.id.progress_bar);
                if (progressBar != null) {
                    missingId = R.id.spent;
                    StyleableTextView spent = (StyleableTextView) ViewFinder.findView(inflate, R.id.spent);
                    if (spent != null) {
                        return new SubcategoryViewHolder(new ItemBudgetDetailsSubcategoryBinding((StyleableCardView) inflate, categoryName, limit, progressBar, spent));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
