/*
 * Reveals the landing fragment's content once an animation finishes. On end it starts a 600 ms
 * automatic transition on the content layout, then switches the LnceView to SHOW_CONTENT and shows
 * the root view, so those changes animate instead of jumping. The fragment's binding is read again
 * before each step.
 */
package app.cards.pelderix;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.PeldeRixOnCreditCardLandingFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;

import app.binding.OrderItemBinding;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import kotlin.jvm.internal.Intrinsics;

public final class PeldeRixAnimationListener extends AnimatorListenerAdapter {
    public final PeldeRixOnCreditCardLandingFragment fragment;

    public PeldeRixAnimationListener(PeldeRixOnCreditCardLandingFragment peldeRixOnCreditCardLandingFragment) {
        this.fragment = peldeRixOnCreditCardLandingFragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        PeldeRixOnCreditCardLandingFragment peldeRixOnCreditCardLandingFragment = this.fragment;
        OrderItemBinding orderItemBinding = peldeRixOnCreditCardLandingFragment.binding;
        if (orderItemBinding != null) {
            StyleableConstraintLayout styleableConstraintLayout = orderItemBinding.contentLayout;
            TransitionSet transitionSet = new AutoTransition();
            transitionSet.setDuration(600L);
            // beginDelayedTransition must run before the state and visibility changes below: it
            // records the layout as it is now and animates toward the layout after those changes.
            TransitionManager.beginDelayedTransition(styleableConstraintLayout, transitionSet);
            OrderItemBinding lnceBinding = peldeRixOnCreditCardLandingFragment.binding;
            if (lnceBinding != null) {
                lnceBinding.lnceView.setState(LnceView.State.SHOW_CONTENT, null, null);
                OrderItemBinding rootBinding = peldeRixOnCreditCardLandingFragment.binding;
                if (rootBinding != null) {
                    ViewExtensionsKt.show(rootBinding.rootView);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            // Each null read of the fragment's binding throws an uninitialized-property exception
            // naming "binding", as Kotlin does for a lateinit property read before assignment; the
            // "throw null" after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
