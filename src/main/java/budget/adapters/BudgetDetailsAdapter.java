/*
 * Shows a budget's summary as a single header row in a RecyclerView. onCreateViewHolder inflates
 * the header layout, looks up each required child view and wraps them in an OtpScreenBinding, and
 * onBindViewHolder fills that binding from the BudgetItem at the given position.
 * BudgetDiffCallback lets the ListAdapter tell what changed when a new list is submitted: items
 * are the same row when their budget IDs match, and their contents are the same when the items are
 * equal. Clicks on the two header buttons go to the BudgetDetailsListener given at construction,
 * so the owning screen decides what editing or viewing transactions does.
 */
package budget.adapters;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;

import app.binding.OtpScreenBinding;

import app.core2.AmountFormatter;


import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetItem;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableProgressCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import kotlin.jvm.internal.Intrinsics;

public final class BudgetDetailsAdapter extends ListAdapter {
    /**
     * Shared by every holder this adapter creates; a null listener is accepted here and is only
     * dereferenced when a header button is tapped.
     */
    public final BudgetDetailsListener listener;

    /**
     * Both methods take no arguments, so the callback carries no budget and the receiver has to
     * know which budget the header shows.
     */
    public interface BudgetDetailsListener {
        void onEditClick();
        void onViewTransactionsClick();
    }

    /**
     * Stateless singleton handed to the ListAdapter constructor; DiffUtil calls areItemsTheSame to
     * pair rows and areContentsTheSame only for pairs it has already matched.
     */
    public static final class BudgetDiffCallback extends DiffUtil.ItemCallback {
        public static final BudgetDiffCallback INSTANCE = new BudgetDiffCallback();

        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            // The casts assume the submitted list holds only BudgetItem objects; any other type
            // fails here with a ClassCastException.
            BudgetItem oldBudget = (BudgetItem) oldItem;
            BudgetItem newBudget = (BudgetItem) newItem;
            // A null item throws here, before any comparison is made.
            Intrinsics.checkNotNullParameter(oldBudget, "oldItem");
            Intrinsics.checkNotNullParameter(newBudget, "newItem");
            // Null-safe equals on the whole item, so a change in any field that BudgetItem.equals
            // compares makes the matched row rebind.
            return Intrinsics.areEqual(oldBudget, newBudget);
        }

        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            BudgetItem oldBudget = (BudgetItem) oldItem;
            BudgetItem newBudget = (BudgetItem) newItem;
            Intrinsics.checkNotNullParameter(oldBudget, "oldItem");
            Intrinsics.checkNotNullParameter(newBudget, "newItem");
            // Row identity is the nested budget's ID, so two items with the same ID but different
            // amounts count as one row with changed contents and are updated in place rather than
            // removed and re-added; the comparison is null-safe, so two null IDs also match.
            return Intrinsics.areEqual(oldBudget.getBudget().getId(), newBudget.getBudget().getId());
        }
    }

    /**
     * Non-static inner class, so each holder is tied to the enclosing adapter and reaches its
     * listener through it.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Constant 0; onCreateViewHolder ignores its viewType argument and always builds this
         * holder.
         */
        public static final int viewType = 0;
        public final OtpScreenBinding binding;

        /**
         * Click listeners are attached once here rather than in onBindViewHolder because they do
         * not depend on the bound item; secondaryButton forwards to onViewTransactionsClick and
         * primaryButton to onEditClick.
         */
        public HeaderViewHolder(OtpScreenBinding binding) {
            // The binding's root must be a StyleableConstraintLayout or this cast throws.
            super((StyleableConstraintLayout) binding.root);
            this.binding = binding;
            ((StyleableMaterialButton) binding.secondaryButton).setOnClickListener(view -> listener.onViewTransactionsClick());
            ((StyleableMaterialButton) binding.primaryButton).setOnClickListener(view -> listener.onEditClick());
        }
    }

    public BudgetDetailsAdapter(BudgetDetailsListener listener) {
        // ListAdapter keeps the submitted list, runs the diff with this callback and supplies
        // getItem to onBindViewHolder.
        super(BudgetDiffCallback.INSTANCE);
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder this adapter creates is a HeaderViewHolder, so the cast holds for all of
        // them.
        HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The item may be null: progress falls back to 0 when the item, its budget or its
        // percentage is null, and otherwise is the percentage taken through intValue and then
        // float, so any fractional part is dropped. Spent and limit go through AmountFormatter
        // with an RSD suffix, and the icon file name is ic_pfm_ plus the category code plus .png.
        BudgetItem budgetItem = (BudgetItem) getItem(position);
        ((StyleableProgressCardView) holder.binding.contentLayout).setProgressValue((budgetItem == null || budgetItem.getBudget() == null || budgetItem.getBudget().getPercentage() == null) ? 0.0f : (float) budgetItem.getBudget().getPercentage().intValue());
        ((StyleableTextView) holder.binding.hintText).setText((budgetItem != null && budgetItem.getBudget() != null ? budgetItem.getBudget().getPercentage() : null) + "%");
        ((StyleableTextView) holder.binding.subtitleText).setText(AmountFormatter.format(budgetItem != null && budgetItem.getBudget() != null ? budgetItem.getBudget().getSpent() : null) + " RSD");
        ((StyleableTextView) holder.binding.toggleSwitch).setText(AmountFormatter.format(budgetItem != null && budgetItem.getBudget() != null ? budgetItem.getBudget().getLimit() : null) + " RSD");
        ((StyleableImageButton) holder.binding.formLayout).loadImage("ic_pfm_" + (budgetItem != null && budgetItem.getCategory() != null ? budgetItem.getCategory().getCode() : null) + ".png");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Every holder uses the item_budget_details_header layout, whatever viewType was passed.
        View itemView = ViewInflater.inflate(parent, R.layout.item_budget_details_header, parent, false);
        // missingId is set to each view's ID just before that view is looked up, so when the chain
        // stops the exception names the first absent view; for example, if card is missing,
        // missingId holds R.id.card when the throw is reached.
        int missingId = R.id.amount_spent_label;
        StyleableTextView amountSpentLabel = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.amount_spent_label);
        if (amountSpentLabel != null) {
            missingId = R.id.amount_spent_value;
            StyleableTextView amountSpentValue = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.amount_spent_value);
            if (amountSpentValue != null) {
                missingId = R.id.card;
                StyleableProgressCardView card = (StyleableProgressCardView) ViewBindings.findChildViewById(itemView, R.id.card);
                if (card != null) {
                    missingId = R.id.edit_budget;
                    StyleableMaterialButton editBudget = (StyleableMaterialButton) ViewBindings.findChildViewById(itemView, R.id.edit_budget);
                    if (editBudget != null) {
                        // The icon ID comes from com.karumi.dexter.R rather than the app's R, so
                        // the layout's icon view must carry that ID for the lookup to succeed.
                        missingId = com.karumi.dexter.R.id.icon;
                        StyleableImageButton icon = (StyleableImageButton) ViewBindings.findChildViewById(itemView, com.karumi.dexter.R.id.icon);
                        if (icon != null) {
                            missingId = R.id.percentage_spent;
                            StyleableTextView percentageSpent = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.percentage_spent);
                            if (percentageSpent != null) {
                                missingId = R.id.planned_budget_label;
                                StyleableTextView plannedBudgetLabel = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.planned_budget_label);
                                if (plannedBudgetLabel != null) {
                                    missingId = R.id.planned_budget_value;
                                    StyleableTextView plannedBudgetValue = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.planned_budget_value);
                                    if (plannedBudgetValue != null) {
                                        missingId = R.id.separator;
                                        // separator and separatorTop are kept as plain Views, so
                                        // any view class passes; every other lookup is cast to a
                                        // specific widget type and throws ClassCastException if
                                        // the layout uses another class.
                                        View separator = ViewBindings.findChildViewById(itemView, R.id.separator);
                                        if (separator != null) {
                                            missingId = R.id.separator_top;
                                            View separatorTop = ViewBindings.findChildViewById(itemView, R.id.separator_top);
                                            if (separatorTop != null) {
                                                missingId = R.id.spent_label;
                                                StyleableTextView spentLabel = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.spent_label);
                                                if (spentLabel != null) {
                                                    missingId = R.id.subcategories_label;
                                                    StyleableTextView subcategoriesLabel = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.subcategories_label);
                                                    if (subcategoriesLabel != null) {
                                                        missingId = R.id.view_transactions;
                                                        StyleableMaterialButton viewTransactions = (StyleableMaterialButton) ViewBindings.findChildViewById(itemView, R.id.view_transactions);
                                                        if (viewTransactions != null) {
                                                            // The root and thirteen child views are passed in
                                                            // this fixed order, which must match the
                                                            // OtpScreenBinding constructor's parameter order.
                                                            return new HeaderViewHolder(new OtpScreenBinding((StyleableConstraintLayout) itemView, amountSpentLabel, amountSpentValue, card, editBudget, icon, percentageSpent, plannedBudgetLabel, plannedBudgetValue, separator, separatorTop, spentLabel, subcategoriesLabel, viewTransactions));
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
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }
}
