/*
 * ListAdapter of saving-goal categories that keeps at most one category highlighted. selectedId
 * holds the highlighted category's id, and -1 means none. A tap on an unselected card calls
 * setSelectedId, which refreshes the old and new rows. onBindViewHolder then rebuilds each card's
 * selected state, clickability and style from selectedId. The tap also hands the category to the
 * manager's fragment and deselects the first row of the fragment's browseCategoryAdapter, so a
 * list category and the own-picture tile are never left selected together. List changes are diffed
 * by SavingGoalCategoryDiffCallback.
 */
package solteTec.adapter;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage.ManageSavingGoalCreateObserver;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoalCategory;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import layouts.SavingGoalCategoryBinding;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

public final class SavingGoalCategoryAdapter extends ListAdapter implements KoinComponent {
    public final ManageSavingGoalCreateObserver manager;
    /**
     * Compared against getSavingGoalCategoryID, not getId; rows whose id is null can never match.
     */
    public int selectedId;

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final SavingGoalCategoryBinding binding;
        /**
         * Set on each bind, and null until the holder is first bound; the click handler ignores
         * taps while it is null.
         */
        public SavingGoalCategory category;
        public static final int VIEW_TYPE = 0;

        public CategoryViewHolder(SavingGoalCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Tapping flips the card's selected look; a category with an id becomes the selected one,
            // the fragment's chosen category, and clears the own-picture entry.
            ((StyleableCardView) binding.firstView).setOnClickListener(view -> {
                StyleableCardView card = (StyleableCardView) binding.firstView;
                // Flipping at once gives immediate feedback; the next bind overwrites it from
                // selectedId.
                card.setSelected(!card.isSelected());
                SavingGoalCategory selected = category;
                if (selected != null) {
                    // A category with a null id still reaches the fragment, but selectedId stays
                    // unchanged, so no row is highlighted for it.
                    if (selected.getSavingGoalCategoryID() != null) {
                        setSelectedId(selected.getSavingGoalCategoryID());
                    }
                    manager.fragment.setSelectedCategory(selected);
                    // Row 0 is the own-picture tile, so this clears it and redraws it in its
                    // unselected look.
                    manager.fragment.browseCategoryAdapter.selected = false;
                    manager.fragment.browseCategoryAdapter.notifyItemChanged(0);
                    manager.fragment.setEditable(false);
                }
            });
        }
    }

    public SavingGoalCategoryAdapter(ManageSavingGoalCreateObserver manager) {
        super(SavingGoalCategoryDiffCallback.instance);
        this.manager = manager;
        // -1 means nothing is selected.
        this.selectedId = -1;
    }

    // Looks up the rows of the old and the new selection, then refreshes both.
    public final void setSelectedId(int id){
        // First pass finds the first row whose id equals the current selectedId; with nothing
        // selected (-1) it ends with previousPosition -1.
        int oldIndex = 0;
        int previousPosition;
        Iterator oldRowIterator = getCurrentList().iterator();
        while (true) {
            if (!oldRowIterator.hasNext()) {
                previousPosition = -1;
                break;
            }
            Integer rowId = ((SavingGoalCategory) oldRowIterator.next()).getSavingGoalCategoryID();
            if (rowId != null && rowId.intValue() == SavingGoalCategoryAdapter.this.selectedId) {
                previousPosition = oldIndex;
                break;
            }
            oldIndex++;
        }

        int newPosition;
        // Second pass finds the target row. For ids [3, 5, 8], a selectedId of 5 and an id of 8,
        // it gives previousPosition 1 and newPosition 2.
        Iterator newRowIterator = getCurrentList().iterator();
        int newIndex = 0;
        while (true) {
            if (!newRowIterator.hasNext()) {
                newPosition = -1;
                break;
            }
            Integer candidateId = ((SavingGoalCategory) newRowIterator.next()).getSavingGoalCategoryID();
            if (candidateId != null && candidateId.intValue() == id) {
                newPosition = newIndex;
                break;
            }
            newIndex++;
        }
        // Stored before notifying, so the rebinds that follow see the new id; if id equals the old
        // one, the same row is notified twice.
        SavingGoalCategoryAdapter.this.selectedId = id;
        if (previousPosition != -1) {
            // Either refresh is skipped when its category is not in the current list, such as an
            // id never shown or a selection that has left the list.
            notifyItemChanged(previousPosition);
        }
        if (newPosition != -1) {
            notifyItemChanged(newPosition);
        }
    }

    @Override
    public final Koin getKoin() {
        // Uses the default Koin lookup that KoinComponent supplies.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        SavingGoalCategory categoryItem = (SavingGoalCategory) getItem(position);
        holder.category = categoryItem;
        SavingGoalCategoryBinding binding = holder.binding;
        ((StyleableTextView) binding.secondView).setText(categoryItem.getName());

        StyleableImageButton iconButton = (StyleableImageButton) binding.thirdView;
        String code = categoryItem.getCode();
        // A null code is concatenated as the text null, so the requested file name still has the
        // prefix and the .png suffix.
        iconButton.loadImage("ic_saving_goals_" + (code != null ? StringExtKt.toLowerCaseLocale(code) : null) + ".png");

        StyleableCardView card = (StyleableCardView) binding.firstView;
        int currentSelectedId = SavingGoalCategoryAdapter.this.selectedId;
        Integer categoryId = categoryItem.getSavingGoalCategoryID();
        // Selected only when the category has a non-null id equal to selectedId.
        card.setSelected(categoryId != null && currentSelectedId == categoryId.intValue());
        ((StyleableCardView) binding.firstView).setClickable(!((StyleableCardView) binding.firstView).isSelected());
        if (((StyleableCardView) binding.firstView).isSelected()) {
            ((StyleableCardView) binding.firstView).setStyle("StyleableCardView.BudgetCategoryItemSelectedCardStyle");
            ((StyleableCardView) binding.firstView).setBackgroundResource(R.drawable.budget_category_item_enabled_bg);
        } else {
            ((StyleableCardView) binding.firstView).setStyle("StyleableCardView.BudgetCategoryItemCardStyle");
            ((StyleableCardView) binding.firstView).setBackgroundResource(R.drawable.budget_category_item_bg);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = ViewInflater.inflate(parent, R.layout.item_saving_goal_category, parent, false);

        // viewId tracks the id being looked up, so the exception names the first view that is missing.
        int viewId = R.id.card;
        StyleableCardView card = (StyleableCardView) ViewBindings.findChildViewById(itemView, R.id.card);
        if (card != null) {
            viewId = R.id.category_name;
            StyleableTextView categoryName = (StyleableTextView) ViewBindings.findChildViewById(itemView, R.id.category_name);
            if (categoryName != null) {
                viewId = com.karumi.dexter.R.id.icon;
                StyleableImageButton icon = (StyleableImageButton) ViewBindings.findChildViewById(itemView, com.karumi.dexter.R.id.icon);
                if (icon != null) {
                    // Lookups run in the order card, category_name, icon; the holder is built only
                    // when all three exist.
                    return new CategoryViewHolder(new SavingGoalCategoryBinding((ConstraintLayout) itemView, card, categoryName, icon, 7));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(viewId)));
    }
}
