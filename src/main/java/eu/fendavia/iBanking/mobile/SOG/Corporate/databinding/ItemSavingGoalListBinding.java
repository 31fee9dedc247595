/*
 * Holds the views of one item_saving_goal_list row as final fields: the card root, category name,
 * date, an icon button, limit value, an options button, percentage, progress bar, spent label and
 * value, and status text.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.widget.ProgressBar;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout item_saving_goal_list, a row of SolteTecAdapter.
 */
public final class ItemSavingGoalListBinding {
    public final StyleableCardView root;
    public final StyleableTextView categoryName;
    public final StyleableTextView date;
    public final StyleableImageButton icon;
    public final StyleableTextView limitValue;
    public final StyleableImageButton options;
    public final StyleableTextView percentage;
    public final ProgressBar progressBar;
    public final StyleableTextView spentLabel;
    public final StyleableTextView spentValue;
    public final StyleableTextView status;

    /**
     * Assigns the eleven arguments to the fields of the same names, with no lookup or null check.
     * The adapter must therefore find every view under root before building the binding.
     */
    public ItemSavingGoalListBinding(StyleableCardView root, StyleableTextView categoryName, StyleableTextView date, StyleableImageButton icon, StyleableTextView limitValue, StyleableImageButton options, StyleableTextView percentage, ProgressBar progressBar, StyleableTextView spentLabel, StyleableTextView spentValue, StyleableTextView status) {
        this.root = root;
        this.categoryName = categoryName;
        this.date = date;
        this.icon = icon;
        this.limitValue = limitValue;
        this.options = options;
        this.percentage = percentage;
        this.progressBar = progressBar;
        this.spentLabel = spentLabel;
        this.spentValue = spentValue;
        this.status = status;
    }
}
