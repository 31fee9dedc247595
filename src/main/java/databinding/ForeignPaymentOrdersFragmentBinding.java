/*
 * Inflates the payment orders layout, finds its five child views and wraps them with the root.
 * inflate does lookup and check in one pass, keeping each view in an array that the constructor
 * call then casts slot by slot. The constructor itself stores its arguments without checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;

/**
 * The views of layout foreign_payment_orders_fragment that QuariTiaOrdersFragment uses.
 */
public final class ForeignPaymentOrdersFragmentBinding {
    public final ConstraintLayout root;
    public final LnceView lnceView;
    public final StyleableImageButton paymentOrdersBackButton;
    public final FrameLayout paymentOrdersContainer;
    public final StyleableImageButton paymentOrdersFilterButton;
    public final RecyclerView paymentOrdersRecyclerView;

    public ForeignPaymentOrdersFragmentBinding(ConstraintLayout root, LnceView lnceView,
            StyleableImageButton paymentOrdersBackButton, FrameLayout paymentOrdersContainer,
            StyleableImageButton paymentOrdersFilterButton, RecyclerView paymentOrdersRecyclerView) {
        this.root = root;
        this.lnceView = lnceView;
        this.paymentOrdersBackButton = paymentOrdersBackButton;
        this.paymentOrdersContainer = paymentOrdersContainer;
        this.paymentOrdersFilterButton = paymentOrdersFilterButton;
        this.paymentOrdersRecyclerView = paymentOrdersRecyclerView;
    }

    public static ForeignPaymentOrdersFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; it only reads the parent's layout params, so
        // the addView below attaches at most once.
        View root = inflater.inflate(R.layout.foreign_payment_orders_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int[] ids = {R.id.lnceView, R.id.payment_orders_back_button, R.id.payment_orders_container,
                R.id.payment_orders_filter_button, R.id.payment_orders_recycler_view};
        // views[i] holds the view found for ids[i], so each view is looked up only once.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                // Throws on the first absent id and names it. If attachToParent was true, the view
                // is already attached to parent at this point.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // Casts follow the ids order: views[0] LnceView, [1] back button, [2] container, [3]
        // filter button, [4] list. A class mismatch throws ClassCastException.
        return new ForeignPaymentOrdersFragmentBinding((ConstraintLayout) root, (LnceView) views[0],
                (StyleableImageButton) views[1], (FrameLayout) views[2], (StyleableImageButton) views[3],
                (RecyclerView) views[4]);
    }
}
