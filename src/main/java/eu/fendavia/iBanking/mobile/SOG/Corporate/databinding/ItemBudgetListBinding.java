/*
 * Holds the views of one item_budget_list row as final fields, set only by the constructor: the
 * card root, category name, an icon button, limit label and value, an options button, percentage
 * text, progress bar and spent value.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.widget.ProgressBar;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout item_budget_list, a row of BudgetListAdapter.
 */
public final class ItemBudgetListBinding {
    public final StyleableCardView root;
    public final StyleableTextView categoryName;
    public final StyleableImageButton icon;
    public final StyleableTextView limitLabel;
    public final StyleableTextView limitValue;
    public final StyleableImageButton options;
    public final StyleableTextView percentage;
    public final ProgressBar progressBar;
    public final StyleableTextView spentValue;

    /**
     * No view is looked up here. Each argument is stored as given, so a null passed in stays null
     * in its field, and finding every view under root is the caller's job.
     */
    public ItemBudgetListBinding(StyleableCardView root, StyleableTextView categoryName, StyleableImageButton icon, StyleableTextView limitLabel, StyleableTextView limitValue, StyleableImageButton options, StyleableTextView percentage, ProgressBar progressBar, StyleableTextView spentValue) {
        this.root = root;
        this.categoryName = categoryName;
        this.icon = icon;
        this.limitLabel = limitLabel;
        this.limitValue = limitValue;
        this.options = options;
        this.percentage = percentage;
        this.progressBar = progressBar;
        this.spentValue = spentValue;
    }
}
