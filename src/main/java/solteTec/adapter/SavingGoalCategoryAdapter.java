package solteTec.adapter;

import app.barcode.ViewFinder;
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

/**
 * Categories are listed with at most one selected, matched by savingGoalCategoryId. selectedId is
 * -1 when nothing is selected.
 */
public final class SavingGoalCategoryAdapter extends ListAdapter implements KoinComponent {
    public final ManageSavingGoalCreateObserver manager;
    public int selectedId;

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final SavingGoalCategoryBinding binding;
        public SavingGoalCategory category;
        public static final int VIEW_TYPE = 0;

        /**
         * The listener is attached once per holder and gets both the holder and this adapter.
         */
        public CategoryViewHolder(SavingGoalCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Tapping flips the card's selected look; a category with an id becomes the selected one,
            // the fragment's chosen category, and clears the own-picture entry.
            ((StyleableCardView) binding.firstView).setOnClickListener(view -> {
                StyleableCardView card = (StyleableCardView) binding.firstView;
                card.setSelected(!card.isSelected());
                SavingGoalCategory selected = category;
                if (selected != null) {
                    if (selected.getSavingGoalCategoryID() != null) {
                        setSelectedId(selected.getSavingGoalCategoryID());
                    }
                    manager.fragment.setSelectedCategory(selected);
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
        this.selectedId = -1;
    }

    // Looks up the rows of the old and the new selection, then refreshes both.
    public final void setSelectedId(int i){
        int iFindIndex = 0;
        int previouslySelectedId;
        // This pass finds the row holding the current selectedId, or -1. It must run before
        // selectedId is overwritten below.
        Iterator it = getCurrentList().iterator();
        while (true) {
            if (!it.hasNext()) {
                previouslySelectedId = -1;
                break;
            }
            Integer num = ((SavingGoalCategory) it.next()).getSavingGoalCategoryID();
            // Rows with a null category id never match.
            if (num != null && num.intValue() == SavingGoalCategoryAdapter.this.selectedId) {
                previouslySelectedId = iFindIndex;
                break;
            }
            iFindIndex++;
        }

        int newlySelectedId;
        // This pass finds the row of the new id. The first match wins, so a repeated id refreshes
        // only its first row.
        Iterator it2 = getCurrentList().iterator();
        int iFindIndex2 = 0;
        while (true) {
            if (!it2.hasNext()) {
                newlySelectedId = -1;
                break;
            }
            Integer num2 = ((SavingGoalCategory) it2.next()).getSavingGoalCategoryID();
            if (num2 != null && num2.intValue() == i) {
                newlySelectedId = iFindIndex2;
                break;
            }
            iFindIndex2++;
        }
        // Assigned only after the old row was located. The rebinds requested below read this
        // value.
        SavingGoalCategoryAdapter.this.selectedId = i;
        // Only rows that were found are refreshed. For example, moving from id 3 at row 0 to id 7
        // at row 2 refreshes rows 0 and 2. When the old and new rows are the same, that row is
        // notified twice.
        if (previouslySelectedId != -1) {
            notifyItemChanged(previouslySelectedId);
        }
        if (newlySelectedId != -1) {
            notifyItemChanged(newlySelectedId);
        }
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        SavingGoalCategory categoryItem = (SavingGoalCategory) getItem(i);
        holder.category = categoryItem;
        SavingGoalCategoryBinding savingGoalCategoryBinding = holder.binding;
        ((StyleableTextView) savingGoalCategoryBinding.secondView).setText(categoryItem.getName());

        StyleableImageButton styleableImageButton = (StyleableImageButton) savingGoalCategoryBinding.thirdView;
        String str = categoryItem.getCode();
        // A null code builds the name ic_saving_goals_null.png, since Java concatenates null as
        // the text null.
        styleableImageButton.loadImage("ic_saving_goals_" + (str != null ? StringExtKt.toLowerCaseLocale(str) : null) + ".png");

        StyleableCardView styleableCardView = (StyleableCardView) savingGoalCategoryBinding.firstView;
        int i2 = SavingGoalCategoryAdapter.this.selectedId;
        Integer num = categoryItem.getSavingGoalCategoryID();
        // A row is selected only when its id is non-null and equals selectedId.
        styleableCardView.setSelected(num != null && i2 == num.intValue());
        ((StyleableCardView) savingGoalCategoryBinding.firstView).setClickable(!((StyleableCardView) savingGoalCategoryBinding.firstView).isSelected());
        // Style and background follow the selected state just written to the card.
        if (((StyleableCardView) savingGoalCategoryBinding.firstView).isSelected()) {
            ((StyleableCardView) savingGoalCategoryBinding.firstView).setStyle("StyleableCardView.BudgetCategoryItemSelectedCardStyle");
            ((StyleableCardView) savingGoalCategoryBinding.firstView).setBackgroundResource(R.drawable.budget_category_item_enabled_bg);
        } else {
            ((StyleableCardView) savingGoalCategoryBinding.firstView).setStyle("StyleableCardView.BudgetCategoryItemCardStyle");
            ((StyleableCardView) savingGoalCategoryBinding.firstView).setBackgroundResource(R.drawable.budget_category_item_bg);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = ViewInflater.inflate(parent, R.layout.item_saving_goal_category, parent, false);

        // i2 tracks the id being looked up, so the exception names the first view that is missing.
        int i2 = R.id.card;
        StyleableCardView styleableCardView = (StyleableCardView) ViewFinder.findChildViewById(itemView, R.id.card);
        if (styleableCardView != null) {
            i2 = R.id.category_name;
            StyleableTextView styleableTextView = (StyleableTextView) ViewFinder.findChildViewById(itemView, R.id.category_name);
            if (styleableTextView != null) {
                i2 = com.karumi.dexter.R.id.icon;
                StyleableImageButton styleableImageButton = (StyleableImageButton) ViewFinder.findChildViewById(itemView, com.karumi.dexter.R.id.icon);
                if (styleableImageButton != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) itemView;
                    return new CategoryViewHolder(new SavingGoalCategoryBinding(constraintLayout, styleableCardView, styleableTextView, styleableImageButton, 7));
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
