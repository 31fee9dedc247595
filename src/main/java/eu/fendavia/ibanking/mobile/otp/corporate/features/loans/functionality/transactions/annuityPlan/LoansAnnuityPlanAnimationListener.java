/*
 * Launches follow-up work on LoansAnnuityPlanFragment's lifecycle scope each time the observed
 * animation ends. It uses the block returned by
 * AnimateHeaderBackgroundDelayKt.getAnimateHeaderBackgroundDelay(), handed to
 * AmountFormatter.launch.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.annuityPlan;

import android.animation.Animator;

import androidx.lifecycle.LifecycleOwnerKt;
import app.core2.AmountFormatter;


import kotlin.jvm.internal.Intrinsics;

/**
 * Cancel, repeat and start only pass the animator to Intrinsics.checkNotNullParameter. Because Android follows a cancel with
 * onAnimationEnd, the end handler runs in both cases.
 */
public final class LoansAnnuityPlanAnimationListener implements android.animation.Animator.AnimatorListener {
    /**
     * Only the fragment's lifecycle scope is taken from it; no other member is read.
     */
    public final LoansAnnuityPlanFragment fragment;

    public LoansAnnuityPlanAnimationListener(LoansAnnuityPlanFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationCancel(android.animation.Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationEnd(android.animation.Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // The block is fetched from AnimateHeaderBackgroundDelayKt on every end rather than built
        // inline as in LoanTransactionsAnimationListener. The launched work is cancelled if the
        // fragment's lifecycle is destroyed first.
        AmountFormatter.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), null, null, AnimateHeaderBackgroundDelayKt.getAnimateHeaderBackgroundDelay(), 3);
    }

    @Override
    public final void onAnimationRepeat(android.animation.Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationStart(android.animation.Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
