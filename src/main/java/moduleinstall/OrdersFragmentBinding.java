/*
 * Holds the views of the orders_fragment layout in untyped slots and returns them through casting
 * getters. inflate finds the state view, the shimmer layout and the recycler view under the
 * inflated root. It throws if any of them is absent, and otherwise stores them with type 13. The
 * other constructors build bindings with empty view slots, whose getters return null.
 */
package moduleinstall;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;


public final class OrdersFragmentBinding {
    public Object root;
    public Object container;
    public Object third;
    public Object fourth;
    public Object fifth;
    /**
     * Chooses a switch branch in getRoot and getCardView, though every branch of both casts the
     * same root slot.
     */
    public int type;

    public final ConstraintLayout getRoot() {
        switch (type) {
            case 2:
                return (ConstraintLayout)root;
            case 5:
                return (ConstraintLayout)root;
            case 7:
                return (ConstraintLayout)root;
            case 9:
                return (ConstraintLayout)root;
            default:
                return (ConstraintLayout)root;
        }
    }

    public final StyleableCardView getCardView() {
        switch (type) {
            case 11:
                return (StyleableCardView)root;
            case 14:
                return (StyleableCardView)root;
            default:
                return (StyleableCardView)root;
        }
    }

    /** The state view (lnceView), the third slot of an inflated binding. */
    public final LnceView getLnceView() {
        return (LnceView)third;
    }

    /** The loading shimmer, the fourth slot of an inflated binding. */
    public final ShimmerFrameLayout getShimmerLayout() {
        return (ShimmerFrameLayout)fourth;
    }

    /** The orders list, the fifth slot of an inflated binding. */
    public final RecyclerView getRecyclerView() {
        return (RecyclerView)fifth;
    }

    /**
     * Binding of type 4 with every slot null, so each getter returns null.
     */
    public OrdersFragmentBinding() {
        this((Object)null,(Object)null,(Object)null,(Object)null,(Object)null,4);
    }

    /**
     * Sets only type; for type 3 the container slot holds a boxed Integer 0, and all other slots
     * stay null.
     */
    public OrdersFragmentBinding(int viewType) {
        type = viewType;
        if (viewType != 3) {
            return;
        }
        container = 0;
    }

    /**
     * The first argument is stored in root and the second in container, so the view meant for
     * getRoot goes first.
     */
    public OrdersFragmentBinding(Object container, Object root, Object third, Object fourth, Object fifth, int viewType) {
        super();
        this.type = viewType;
        this.root = container;
        this.container = root;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public static OrdersFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The view is not attached to parent; parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.orders_fragment, parent, false);
        StyleableConstraintLayout rootLayout = (StyleableConstraintLayout)root;
        // viewId is updated before each lookup, so a failure names the first view not found. For
        // example, with lnceView present and the shimmer missing, the message names
        // orders_and_packages_shimmer_layout.
        int viewId = R.id.lnceView;
        LnceView lnceView = (LnceView)ViewBindings.findChildViewById(root, viewId);
        if (lnceView != null) {
            viewId = R.id.orders_and_packages_shimmer_layout;
            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout)ViewBindings.findChildViewById(root, viewId);
            if (shimmerLayout != null) {
                viewId = R.id.orders_list_recycler_view;
                RecyclerView ordersList = (RecyclerView)ViewBindings.findChildViewById(root, viewId);
                if (ordersList != null) {
                    // The same layout fills both the root and the container slot.
                    return new OrdersFragmentBinding((Object)rootLayout, (Object)rootLayout, (Object)lnceView, (Object)shimmerLayout, (Object)ordersList, 13);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
    }
}
