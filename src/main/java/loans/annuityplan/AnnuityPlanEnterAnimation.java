/*
 * When run, releases the fragment's postponed enter transition, then slides its content view
 * vertically into place. The start offset is converted from dp to pixels and animated linearly to
 * 0. When the animation ends, a LoansAnnuityPlanAnimationListener built around the same fragment
 * is notified.
 */
package loans.annuityplan;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.annuityPlan.LoansAnnuityPlanAnimationListener;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.annuityPlan.LoansAnnuityPlanFragment;

import utils.DimensionUtils;

public final class AnnuityPlanEnterAnimation implements Runnable {
    public final LoansAnnuityPlanFragment fragment;

    public AnnuityPlanEnterAnimation(ViewGroup rootView, LoansAnnuityPlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Starting the postponed transition here releases a postponement that would otherwise hold
        // back the fragment's enter transition.
        fragment.startPostponedEnterTransition();
        LoansAnnuityPlanFragment fragment = this.fragment;
        // Slides the content in from an offset of -250 to its place over 500 ms.
        float startOffset = DimensionUtils.dpToPx(-250);
        ValueAnimator animator = ValueAnimator.ofFloat(startOffset, 0.0F);
        // On each frame the content view's vertical translation is set to the current value,
        // moving it from the negative offset down to 0, its resting position.
        animator.addUpdateListener(a -> fragment.getBinding().contentView.setTranslationY((Float) a.getAnimatedValue()));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(500L);
        animator.addListener(new LoansAnnuityPlanAnimationListener(fragment));
        animator.start();
    }
}
