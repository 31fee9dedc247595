/*
 * Holds the five views of one item_budget_details_subcategory row as final fields: the card root,
 * category name, limit, progress bar and spent amount.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.widget.ProgressBar;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout item_budget_details_subcategory, a row of BudgetSubcategoryAdapter.
 */
public final class ItemBudgetDetailsSubcategoryBinding {
    public final StyleableCardView root;
    public final StyleableTextView categoryName;
    public final StyleableTextView limit;
    public final ProgressBar progressBar;
    public final StyleableTextView spent;

    /**
     * Stores the views exactly as passed, with no lookup or null check, so the adapter must find
     * them under root first.
     */
    public ItemBudgetDetailsSubcategoryBinding(StyleableCardView root, StyleableTextView categoryName, StyleableTextView limit, ProgressBar progressBar, StyleableTextView spent) {
        this.root = root;
        this.categoryName = categoryName;
        this.limit = limit;
        this.progressBar = progressBar;
        this.spent = spent;
    }
}
