/*
 * Pre-draw listener shared by three fragments that postponed their enter transition. When the view
 * tree is about to draw, it resumes that transition on the fragment it was built with. The type
 * code given at construction chooses the fragment class, so the code must match the fragment
 * passed in.
 */
package app.loans;

import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.list.LoansListFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.OrdersFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.packages.PackagesFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PostponedTransitionListener implements ViewTreeObserver.OnPreDrawListener {
    public final int type;
    public final BaseFragment fragment;

    public PostponedTransitionListener(BaseFragment baseFragment, int type) {
        this.type = type;
        this.fragment = baseFragment;
    }

    @Override
    public final boolean onPreDraw() {
        BaseFragment baseFragment = this.fragment;
        // The type selects which fragment this listener was registered for
        switch (this.type) {
            case 0:
                // Type 0 expects a LoansListFragment; a mismatched fragment throws
                // ClassCastException here.
                Fragment loansListFragment = (LoansListFragment) baseFragment;
                Intrinsics.checkNotNullParameter(loansListFragment, "this$0");
                loansListFragment.startPostponedEnterTransition();
                // Returning true lets the current frame draw.
                return true;
            case 1:
                Fragment ordersFragment = (OrdersFragment) baseFragment;
                Intrinsics.checkNotNullParameter(ordersFragment, "this$0");
                ordersFragment.startPostponedEnterTransition();
                return true;
            // Any type other than 0 or 1, for example 2, is treated as a PackagesFragment.
            default:
                Fragment packagesFragment = (PackagesFragment) baseFragment;
                Intrinsics.checkNotNullParameter(packagesFragment, "this$0");
                packagesFragment.startPostponedEnterTransition();
                return true;
        }
    }
}
