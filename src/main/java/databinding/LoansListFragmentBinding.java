/*
 * Inflates the loans list screen and holds its back button, shimmer, list and LNCE view. inflate
 * creates the layout detached, adds it to the parent on request, and passes the views it finds
 * straight to the constructor. The constructor exposes the root under two field names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;

/**
 * Views of layout loans_list_fragment (LoansListFragment).
 */
public final class LoansListFragmentBinding {
    public final StyleableConstraintLayout root;
    /**
     * Refers to the same object as root, as set in the constructor, so it is a second name rather
     * than a separate view.
     */
    public final StyleableConstraintLayout rootLayout;
    public final StyleableImageButton back;
    public final ShimmerFrameLayout loansListShimmerLayout;
    public final RecyclerView loansListRecyclerView;
    public final LnceView lnceView;

    public LoansListFragmentBinding(StyleableConstraintLayout root, StyleableImageButton back,
            ShimmerFrameLayout loansListShimmerLayout, RecyclerView loansListRecyclerView, LnceView lnceView) {
        this.root = root;
        this.rootLayout = root;
        this.back = back;
        this.loansListShimmerLayout = loansListShimmerLayout;
        this.loansListRecyclerView = loansListRecyclerView;
        this.lnceView = lnceView;
    }

    /**
     * parent.addView is unguarded, so attachToParent true requires a non-null parent.
     */
    public static LoansListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.loans_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The root must be a StyleableConstraintLayout or the cast throws. findViewById returns
        // null for an absent id, and that null is stored without any check.
        return new LoansListFragmentBinding((StyleableConstraintLayout) view, view.findViewById(R.id.back),
                view.findViewById(R.id.loans_list_shimmer_layout), view.findViewById(R.id.loans_list_recycler_view),
                view.findViewById(R.id.lnceView));
    }
}
