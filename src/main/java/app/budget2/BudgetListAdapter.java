/*
 * Renders budget rows that show a category's name and icon, the amount spent against a limit, a
 * progress bar and a percentage text. ListAdapter diffs each submitted list with
 * BudgetItemDiffCallback. onCreateViewHolder resolves the required child views into an
 * ItemBudgetListBinding, and onBindViewHolder fills it from the BudgetItem at the given position
 * and also stores that item in the holder. The holder's options button later hands the stored item
 * to the listener. Percentage texts are format strings fetched from resourcesManager by section
 * and key.
 */
package app.budget2;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;

import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.ItemBudgetListBinding;

import app.core2.AmountFormatter;


import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import storage.SecureStorage;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.BudgetItemMenuListener;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetItem;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class BudgetListAdapter extends ListAdapter<BudgetItem, RecyclerView.ViewHolder> implements KoinComponent {

    /**
     * Gets the BudgetItem of the row whose options button was tapped.
     */
    public final BudgetItemClickListener listener;
    /**
     * Supplies the format strings for the percentage text, looked up under the BudgetList section.
     */
    public final SecureStorage resourcesManager;

    public BudgetListAdapter(BudgetItemMenuListener listener, SecureStorage resourcesManager) {
        super(BudgetItemDiffCallback.INSTANCE);
        Intrinsics.checkNotNullParameter(resourcesManager, "resourcesManager");
        this.listener = listener;
        this.resourcesManager = resourcesManager;
    }

    @Override
    public Koin getKoin() {
        // Delegates to KoinComponent's default implementation for the container lookup.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View view = ViewInflater.inflate(parent, R.layout.item_budget_list, parent, false);
        // missingId always holds the ID being checked at that moment, so when a lookup returns
        // null the thrown message names the first missing view. For example, a layout lacking
        // percentage reports percentage, and the later views are never looked up.
        int missingId = R.id.category_name;
        StyleableTextView categoryName = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.category_name);
        if (categoryName != null) {
            missingId = com.karumi.dexter.R.id.icon;
            StyleableImageButton icon = (StyleableImageButton) ViewBindings.findChildViewById(view, com.karumi.dexter.R.id.icon);
            if (icon != null) {
                missingId = R.id.limit_label;
                StyleableTextView limitLabel = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.limit_label);
                if (limitLabel != null) {
                    missingId = R.id.limit_value;
                    StyleableTextView limitValue = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.limit_value);
                    if (limitValue != null) {
                        missingId = R.id.options;
                        StyleableImageButton options = (StyleableImageButton) ViewBindings.findChildViewById(view, R.id.options);
                        if (options != null) {
                            missingId = R.id.percentage;
                            StyleableTextView percentage = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.percentage);
                            if (percentage != null) {
                                missingId = R.id.progress_bar;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
                                if (progressBar != null) {
                                    missingId = R.id.separator_top;
                                    // separator_top and spent_label must exist, but only their
                                    // presence is checked, and neither is kept in the binding.
                                    if (ViewBindings.findChildViewById(view, R.id.separator_top) != null) {
                                        missingId = R.id.spent_label;
                                        if ((StyleableTextView) ViewBindings.findChildViewById(view, R.id.spent_label) != null) {
                                            missingId = R.id.spent_value;
                                            StyleableTextView spentValue = (StyleableTextView) ViewBindings.findChildViewById(view,
                                                    R.id.spent_value);
                                            if (spentValue != null) {
                                                // All ten lookups passed, and the root must be a
                                                // StyleableCardView or this cast fails.
                                                StyleableCardView root = (StyleableCardView) view;
                                                ItemBudgetListBinding binding = new ItemBudgetListBinding(root, categoryName, icon, limitLabel,
                                                        limitValue, options, percentage, progressBar, spentValue);
                                                return new BudgetItemViewHolder(binding);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BudgetItemViewHolder viewHolder = (BudgetItemViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");

        BudgetItem item = this.getItem(position);
        // Stored so that the options click, which fires later, reports the item last bound to this
        // recycled holder.
        viewHolder.currentItem = item;

        // A null category leaves the name text empty.
        viewHolder.binding.categoryName.setText(item.getCategory() != null ? item.getCategory().getName() : null);

        StyleableImageButton imageButton = viewHolder.binding.icon;
        String code = item.getCategory() != null ? item.getCategory().getCode() : null;
        // A null category code yields the name ic_pfm_null.png, because Java string concatenation
        // prints null as text.
        imageButton.loadImage("ic_pfm_" + code + ".png");

        // Amounts are formatted and followed by a fixed RSD currency label.
        viewHolder.binding.spentValue.setText(AmountFormatter.format(item.getBudget().getSpent()) + " RSD");
        viewHolder.binding.limitValue.setText(AmountFormatter.format(item.getBudget().getLimit()) + " RSD");
        // Max and progress are truncated to int, so a limit of 1500.75 gives a max of 1500.
        viewHolder.binding.progressBar.setMax((int) item.getBudget().getLimit());
        viewHolder.binding.progressBar.setProgress((int) item.getBudget().getSpent());

        double limit = item.getBudget().getLimit();
        double spent = item.getBudget().getSpent();
        // The comparison is strict, so spending exactly the limit, such as 1000 of 1000, still
        // counts as within the limit and shows the remaining text.
        boolean isOverLimit = spent > limit;
        // Both branches set the spent colour, the progress tint and the percentage text, so a
        // recycled holder never keeps the styling of a previous item.
        if (isOverLimit) {
            viewHolder.binding.spentValue.setTextColor(Color.parseColor("#FF435A"));
            viewHolder.binding.progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF435A")));
            // The format string is filled with the percentage value supplied on the item. It is
            // not recomputed here from spent and limit.
            viewHolder.binding.percentage.setText(
                    String.format(resourcesManager.getText("BudgetList", "percentageExceeded"), item.getBudget().getPercentage())
            );
        } else {
            TextView secondInput = viewHolder.binding.spentValue;
            Context context = secondInput.getContext();
            // Resets the colour to the primary colour resource, looked up through the view's own
            // context.
            secondInput.setTextColor(ContextCompat.getColor(context, R.color.primary));
            ProgressBar separatorView = viewHolder.binding.progressBar;
            Context context2 = separatorView.getContext();
            separatorView.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context2, R.color.primary)));
            viewHolder.binding.percentage.setText(
                    String.format(resourcesManager.getText("BudgetList", "percentageRemaining"), item.getBudget().getPercentage())
            );
        }
    }

    public final class BudgetItemViewHolder extends RecyclerView.ViewHolder {

        public static final int ITEM_VIEW_TYPE = 0;

        /**
         * Null until the holder is first bound, and the click handler below ignores any tap made
         * before then.
         */
        public BudgetItem currentItem;
        public final ItemBudgetListBinding binding;

        public BudgetItemViewHolder(ItemBudgetListBinding binding) {
            super(binding.root);
            this.binding = binding;

            binding.options.setOnClickListener(v -> {
                if (this.currentItem != null) BudgetListAdapter.this.listener.onOptionsClick(this.currentItem);
            });
        }
    }
}
