/*
 * Reacts to the end of an animation by launching a new
 * LoanTransactionsFragment$animateHeaderBackground$2$1 through AmountFormatter.launch on the
 * fragment's lifecycle scope. The start, repeat and cancel callbacks only check that the animator
 * is non-null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions;

import android.animation.Animator;

import androidx.lifecycle.LifecycleOwnerKt;
import app.core2.AmountFormatter;


import kotlin.jvm.internal.Intrinsics;

public final class LoanTransactionsAnimationListener implements android.animation.Animator.AnimatorListener {
    public final LoanTransactionsFragment fragment;

    public LoanTransactionsAnimationListener(LoanTransactionsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Android calls onAnimationEnd after onAnimationCancel, so a cancelled animation still
     * launches the follow-up work.
     */
    @Override
    public final void onAnimationCancel(android.animation.Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationEnd(android.animation.Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // A new block is built on every end, and its work is cancelled with the fragment's
        // lifecycle scope if the fragment's lifecycle is destroyed first.
        AmountFormatter.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), null, null, new LoanTransactionsFragment$animateHeaderBackground$2$1(null), 3);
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
