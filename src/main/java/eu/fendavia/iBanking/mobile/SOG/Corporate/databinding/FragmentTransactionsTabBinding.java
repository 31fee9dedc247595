/*
 * Holds the views of fragment_transactions_tab as final fields: the root, three Guideline views, a
 * LnceView and a RecyclerView. Only the constructor sets them, and it looks nothing up and checks
 * nothing for null, so the caller must pass views already found under the root.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;

/**
 * The views of layout fragment_transactions_tab that TransactionsTabFragment binds: the root
 * (rootView), the state view and the transactions list (itemSwitch), under the names the fragment
 * reads.
 */
public final class FragmentTransactionsTabBinding {
    public final StyleableConstraintLayout rootView;
    /**
     * Guidelines are invisible ConstraintLayout helpers that other views constrain against; they
     * are never drawn.
     */
    public final Guideline guidelineHorizontalBegin24;
    public final Guideline guidelineVerticalBegin24;
    public final Guideline guidelineVerticalEnd24;
    public final LnceView loadingErrorView;
    public final RecyclerView itemSwitch;

    public FragmentTransactionsTabBinding(StyleableConstraintLayout rootView, Guideline guidelineHorizontalBegin24, Guideline guidelineVerticalBegin24, Guideline guidelineVerticalEnd24, LnceView loadingErrorView, RecyclerView recyclerView, int variant) {
        this.rootView = rootView;
        this.guidelineHorizontalBegin24 = guidelineHorizontalBegin24;
        this.guidelineVerticalBegin24 = guidelineVerticalBegin24;
        this.guidelineVerticalEnd24 = guidelineVerticalEnd24;
        this.loadingErrorView = loadingErrorView;
        this.itemSwitch = recyclerView;
    }
}
