/*
 * View binding for the packages_fragment layout. inflate builds the view tree, finds three
 * required children and stores them with the root in untyped Object fields. getRoot casts the root
 * back to ConstraintLayout, and DetectionSettings reads the same fields with casts of its own, so
 * the fields must hold what each reader expects.
 */
package app.barcode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;

public final class PackagesFragmentBinding {
    public final int tag;
    public Object rootView;
    public Object container;
    public Object lnceView;
    public Object shimmerLayout;
    public Object packagesList;

    /**
     * Stores the views as given; inflate passes the root twice, as both rootView and container.
     */
    public PackagesFragmentBinding(ViewGroup viewGroup, View container, View lnceView, View shimmerLayout, View packagesList, int tag) {
        this.tag = tag;
        this.rootView = viewGroup;
        this.container = container;
        this.lnceView = lnceView;
        this.shimmerLayout = shimmerLayout;
        this.packagesList = packagesList;
    }

    public final ConstraintLayout getRoot() {
        // Every case returns the same cast, so the tag does not change the result; the tag 5 set
        // by inflate reaches the default branch.
        switch (this.tag) {
            case 1:
                return (ConstraintLayout) this.rootView;
            case 3:
                return (ConstraintLayout) this.rootView;
            default:
                return (ConstraintLayout) this.rootView;
        }
    }

    /**
     * Sets tag 0 and leaves every view field null, so getRoot returns null.
     */
    public PackagesFragmentBinding() {
        this.tag = 0;
    }

    public static PackagesFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // the returned root to a parent itself.
        View root = inflater.inflate(R.layout.packages_fragment, parent, false);
        StyleableConstraintLayout rootLayout = (StyleableConstraintLayout) root;
        // missingId always holds the id of the view being looked up, so the exception names the first
        // child that is missing.
        int missingId = R.id.lnceView;
        LnceView lnceView = (LnceView) ViewBindings.findChildViewById(root, R.id.lnceView);
        if (lnceView != null) {
            missingId = R.id.orders_and_packages_shimmer_layout;
            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(root, R.id.orders_and_packages_shimmer_layout);
            if (shimmerFrameLayout != null) {
                missingId = R.id.packages_list_recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.packages_list_recycler_view);
                if (recyclerView != null) {
                    return new PackagesFragmentBinding(rootLayout, rootLayout, lnceView, shimmerFrameLayout, recyclerView, 5);
                }
            }
        }
        // getResourceName gives the id's full package:type/name form for the message, and it
        // throws Resources.NotFoundException if the id has no name.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
