/*
 * Reacts to the end of an animation on the card installments screen by starting follow-up work for
 * the fragment; the start, cancel and repeat callbacks only check their argument.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments;

import android.animation.Animator;


import androidx.lifecycle.LifecycleOwnerKt;
import app.core2.AmountFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class CardInstallmentsAnimationListener implements Animator.AnimatorListener {
   public final CardInstallmentsFragment fragment;

   public CardInstallmentsAnimationListener(CardInstallmentsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onAnimationStart(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
      // The block runs in the fragment's lifecycle scope, so it is cancelled once the fragment's
      // lifecycle is destroyed. Android calls onAnimationEnd after onAnimationCancel when an
      // animator is cancelled, so this follow-up also runs for cancelled animations.
      AmountFormatter.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), null, null, new CardInstallmentsFragment$animateHeaderBackground$2$1(this.fragment, null), 3);
   }

   @Override
   public final void onAnimationCancel(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
   }

   @Override
   public final void onAnimationRepeat(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
   }
}
