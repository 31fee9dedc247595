/*
 * Holds views of the categories tab layout that were already found elsewhere. There is no inflate
 * or bind here, so whoever builds it must look up and pass each view.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;

/**
 * The views of layout fragment_categories_tab that PfmCategoriesTabFragment binds: the state view
 * (containerView) and the categories list (separatorView), under the names the fragment reads.
 */
public final class FragmentCategoriesTabBinding {
    public final StyleableConstraintLayout root;
    public final Guideline guidelineHorizontalBegin24;
    public final Guideline guidelineVerticalBegin24;
    public final Guideline guidelineVerticalEnd24;
    public final LnceView containerView;
    public final RecyclerView separatorView;

    /**
     * Stores every argument as passed, null included. The three Guideline values are
     * ConstraintLayout positioning helpers kept alongside the two content views.
     */
    public FragmentCategoriesTabBinding(StyleableConstraintLayout root, Guideline guidelineHorizontalBegin24, Guideline guidelineVerticalBegin24, Guideline guidelineVerticalEnd24, LnceView loadingErrorView, RecyclerView recyclerView) {
        this.root = root;
        this.guidelineHorizontalBegin24 = guidelineHorizontalBegin24;
        this.guidelineVerticalBegin24 = guidelineVerticalBegin24;
        this.guidelineVerticalEnd24 = guidelineVerticalEnd24;
        this.containerView = loadingErrorView;
        this.separatorView = recyclerView;
    }
}
