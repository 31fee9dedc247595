/*
 * Reacts to the end of a header background animation on the card turnover screen. onAnimationEnd
 * hands the fragment's lifecycle scope and a new CardTurnoverFragment$animateHeaderBackground$2$1
 * block to AmountFormatter.launch. Start, repeat and cancel only reject a null animator.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.turnover;

import android.animation.Animator;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;

import app.core2.AmountFormatter;


public final class CardTurnoverAnimatorListener implements Animator.AnimatorListener {
    public final CardTurnoverFragment fragment;

    public CardTurnoverAnimatorListener(CardTurnoverFragment cardTurnoverFragment) {
        this.fragment = cardTurnoverFragment;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // Android also calls onAnimationEnd after a cancel, so this block starts whether the
        // animation finished or was cancelled, and a new block is created on every end.
        AmountFormatter.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), null, null, new CardTurnoverFragment$animateHeaderBackground$2$1(this.fragment, null), 3);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
