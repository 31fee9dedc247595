package bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of layout item_budget_category that BudgetCategoryAdapter binds: the card, the
 * category's name and its icon.
 */
public final class ItemBudgetCategoryBinding {
    public final ConstraintLayout root;
    public final View card;
    public final View categoryCard;
    public final View categoryName;
    public final View icon;

    public ItemBudgetCategoryBinding(ConstraintLayout root, View card, View categoryName, View icon, int variant) {
        this.root = root;
        this.card = card;
        this.categoryCard = card;
        this.categoryName = categoryName;
        this.icon = icon;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
