/*
 * Shows budget categories in a RecyclerView list with at most one selected category id. A tap on a
 * card updates that id, refreshes the affected rows and reports the tapped category to the click
 * listener. Each bind draws a card as selected when its category id matches. ListAdapter diffing
 * with BudgetCategoryDiffCallback handles list updates, while getSelectedCategory looks the
 * selected item up in the current list.
 */
package app.pfm.budget;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import bindings.ItemBudgetCategoryBinding;


import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import app.barcode.ViewInflater;

public final class BudgetCategoryAdapter extends ListAdapter<BudgetCategory, RecyclerView.ViewHolder> implements KoinComponent {
    public final BudgetCategoryClickListener categoryClickListener;
    /**
     * Starts at -1 and holds a category id, not an item position. An item counts as selected only
     * when its non-null categoryID equals this value.
     */
    public int selectedCategoryId;

    public BudgetCategoryAdapter(BudgetCategoryClickListener budgetCategoryClickListener) {
        super(BudgetCategoryDiffCallback.INSTANCE);
        this.categoryClickListener = budgetCategoryClickListener;
        this.selectedCategoryId = -1;
    }

    /**
     * Returns the first item of the current list whose categoryID equals selectedCategoryId. Returns null
     * when none matches, including on an empty list.
     */
    public final BudgetCategory getSelectedCategory() {
        Object candidate;
        Iterator<BudgetCategory> iterator = getCurrentList().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
            BudgetCategory budgetCategory = (BudgetCategory) candidate;
            int selectedId = this.selectedCategoryId;
            Integer categoryId = budgetCategory.getCategoryID();
            if ((categoryId == null || selectedId != categoryId.intValue()) ? false : true) {
                break;
            }
        }
        return (BudgetCategory) candidate;
    }

    // Refreshes both the previously and the newly selected item.
    public final void setSelectedCategoryId(int categoryId) {
        int oldIndex;
        int newIndex;
        // The first pass finds the position of the item matching the old selectedCategoryId, and
        // the second finds the position matching the new id. For example, old id 7 at position 2
        // and new id 9 at position 5 refresh rows 2 and 5. A new id absent from the list refreshes
        // only row 2.
        Iterator<BudgetCategory> iterator = getCurrentList().iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                oldIndex = -1;
                break;
            }
            Integer num = iterator.next().getCategoryID();
            if (num == null || num.intValue() != this.selectedCategoryId) {
                index++;
            } else {
                oldIndex = index;
                break;
            }
        }
        Iterator<BudgetCategory> secondIterator = getCurrentList().iterator();
        index = 0;
        while (true) {
            if (secondIterator.hasNext()) {
                Integer num = secondIterator.next().getCategoryID();
                if (num != null && num.intValue() == categoryId) {
                    newIndex = index;
                    break;
                }
                index++;
            } else {
                newIndex = -1;
                break;
            }
        }
        // Updated only after both searches, since the first loop reads the old value. When the new
        // id equals the old one, both indexes match and that row is refreshed twice.
        this.selectedCategoryId = categoryId;
        if (oldIndex != -1) {
            notifyItemChanged(oldIndex);
        }
        if (newIndex != -1) {
            notifyItemChanged(newIndex);
        }
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching to the parent, as RecyclerView attaches the item view itself.
        View view = ViewInflater.inflate(parent, R.layout.item_budget_category, parent, false);
        // missingId always holds the id being looked up, so the exception below names the first
        // child that was not found.
        int missingId = R.id.card;
        StyleableCardView styleableCardView = (StyleableCardView) ViewBindings.findChildViewById(view, missingId);
        if (styleableCardView != null) {
            missingId = R.id.category_name;
            StyleableTextView styleableTextView = (StyleableTextView) ViewBindings.findChildViewById(view, missingId);
            if (styleableTextView != null) {
                missingId = com.karumi.dexter.R.id.icon;
                StyleableImageButton styleableImageButton = (StyleableImageButton) ViewBindings.findChildViewById(view, missingId);
                if (styleableImageButton != null) {
                    // The binding is built only when the card, name text and icon button are all
                    // present.
                    return new BudgetCategoryViewHolder(new ItemBudgetCategoryBinding((ConstraintLayout) view, styleableCardView, styleableTextView, styleableImageButton, 4));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * An inner class, so its click handler can call setSelectedCategoryId and reach this adapter's
     * categoryClickListener.
     */
    public final class BudgetCategoryViewHolder extends RecyclerView.ViewHolder {
        public static final int selectedCardStyleFlag = 0;
        /**
         * Set by each bind. It stays null until the holder is first bound, and a click before then
         * only toggles the card.
         */
        public BudgetCategory category;
        public final ItemBudgetCategoryBinding binding;

        public BudgetCategoryViewHolder(ItemBudgetCategoryBinding budgetCategoryBinding) {
            super(budgetCategoryBinding.getRoot());
            this.binding = budgetCategoryBinding;
            StyleableCardView card = (StyleableCardView) budgetCategoryBinding.card;
            card.setOnClickListener(v -> {
                // Flips the card's selected state at once; the next bind of this row sets it again
                // from selectedCategoryId.
                card.setSelected(!card.isSelected());
                if (category != null) {
                    // A category with a null id still reaches the listener but leaves the
                    // selection unchanged.
                    if (category.getCategoryID() != null) setSelectedCategoryId(category.getCategoryID());
                    categoryClickListener.onCategoryClick(category);
                }
            });
        }
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BudgetCategoryViewHolder budgetCategoryViewHolder = (BudgetCategoryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(budgetCategoryViewHolder, "holder");
        BudgetCategory budgetCategory = getItem(position);
        budgetCategoryViewHolder.category = budgetCategory;
        ItemBudgetCategoryBinding budgetCategoryBinding = budgetCategoryViewHolder.binding;
        ((StyleableTextView) budgetCategoryBinding.categoryName).setText(budgetCategory.getName());
        ((StyleableImageButton) budgetCategoryBinding.icon).loadImage("ic_pfm_" + budgetCategory.getCode() + ".png");
        StyleableCardView styleableCardView = (StyleableCardView) budgetCategoryBinding.card;
        int selectedId = this.selectedCategoryId;
        Integer categoryId = budgetCategory.getCategoryID();
        boolean selected = true;
        // A null categoryID is never selected.
        if (categoryId == null || selectedId != categoryId.intValue()) {
            selected = false;
        }
        styleableCardView.setSelected(selected);
        ((StyleableCardView) budgetCategoryBinding.card).setClickable(true ^ ((StyleableCardView) budgetCategoryViewHolder.binding.card).isSelected());
        // Style and background follow the selected state set just above.
        if (((StyleableCardView) budgetCategoryBinding.card).isSelected()) {
            ((StyleableCardView) budgetCategoryBinding.card).setStyle("StyleableCardView.BudgetCategoryItemSelectedCardStyle");
            ((StyleableCardView) budgetCategoryBinding.card).setBackgroundResource(R.drawable.budget_category_item_enabled_bg);
            return;
        }
        ((StyleableCardView) budgetCategoryBinding.card).setStyle("StyleableCardView.BudgetCategoryItemCardStyle");
        ((StyleableCardView) budgetCategoryBinding.card).setBackgroundResource(R.drawable.budget_category_item_bg);
    }
}
