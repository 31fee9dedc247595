/*
 * Launches follow-up work on LoanHistoryFragment's lifecycle scope when the observed animation
 * ends, passing the block from LoanHistoryHeaderDelayKt.getAnimateHeaderBackgroundDelay() to
 * AmountFormatter.launch.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.history;

import android.animation.Animator;

import androidx.lifecycle.LifecycleOwnerKt;
import app.core2.AmountFormatter;


import kotlin.jvm.internal.Intrinsics;

/**
 * Only onAnimationEnd does anything beyond Intrinsics.checkNotNullParameter. A cancel still reaches it, since Android calls
 * onAnimationEnd after onAnimationCancel.
 */
public final class LoanHistoryAnimationListener implements android.animation.Animator.AnimatorListener {
    /**
     * Used only for its lifecycle scope, so the launched work is cancelled if this fragment's
     * lifecycle is destroyed before the work finishes.
     */
    public final LoanHistoryFragment fragment;

    public LoanHistoryAnimationListener(LoanHistoryFragment fragment) {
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
        // The getter has the same name as the one the annuity-plan listener uses but comes from
        // LoanHistoryHeaderDelayKt, so changing one does not change the other.
        AmountFormatter.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), null, null, LoanHistoryHeaderDelayKt.getAnimateHeaderBackgroundDelay(), 3);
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
