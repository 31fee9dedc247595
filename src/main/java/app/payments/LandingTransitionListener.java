/*
 * Reveals the payment form when the landing screen's entry animation ends. A 600 ms auto
 * transition is begun on the root layout, and the content state, form and action views are then
 * shown so those changes animate. When the fragment arguments carry an "editOrder" value, the
 * template picker and its label are hidden as well. Every read of the fragment's binding throws an
 * uninitialized-property error if the binding has not been set, so this listener must only fire
 * while the fragment's view exists.
 */
package app.payments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.data.EditOrder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.PaymentOrderLandingFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;

import databinding.PaymentOrderLandingFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LandingTransitionListener extends AnimatorListenerAdapter {
  public final PaymentOrderLandingFragment fragment;

  public LandingTransitionListener(PaymentOrderLandingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    final PaymentOrderLandingFragment fragment = this.fragment;

    Intrinsics.checkNotNullParameter(animation, "animation");

    // The transition is begun before any visibility change because beginDelayedTransition records
    // the current layout, so the following show and hide calls animate over 600 ms. Calling it
    // after them would apply the changes with no animation.
    final AutoTransition transition = new AutoTransition();
    transition.setDuration(600L);

    final PaymentOrderLandingFragmentBinding paymentOrderLandingBinding = fragment.binding;
    if (paymentOrderLandingBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    TransitionManager.beginDelayedTransition(paymentOrderLandingBinding.rootLayout, transition);

    final PaymentOrderLandingFragmentBinding paymentOrderLandingBinding2 = fragment.binding;
    if (paymentOrderLandingBinding2 == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    // Switches the state view to its content state before the form and action views are shown.
    LnceView.setStateDefaults(paymentOrderLandingBinding2.stateView, LnceView.State.SHOW_CONTENT, null, null, 6);

    final PaymentOrderLandingFragmentBinding paymentOrderLandingBinding3 = fragment.binding;
    if (paymentOrderLandingBinding3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    ViewExtensionsKt.show(paymentOrderLandingBinding3.formView);

    final PaymentOrderLandingFragmentBinding paymentOrderLandingBinding4 = fragment.binding;
    if (paymentOrderLandingBinding4 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    
    ViewExtensionsKt.show(paymentOrderLandingBinding4.actionView);

    final Bundle arguments = fragment.getArguments();
    // Editing is detected by a non-null "editOrder" parcelable in the fragment arguments. Null
    // arguments or a missing key count as not editing and leave the template views as they were.
    boolean isEditing = (arguments != null ? (EditOrder) arguments.getParcelable("editOrder") : null) != null;

    if (isEditing) {
      final PaymentOrderLandingFragmentBinding paymentOrderLandingBinding5 = fragment.binding;
      if (paymentOrderLandingBinding5 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      
      ViewExtensionsKt.hide(paymentOrderLandingBinding5.templateView);
      
      final PaymentOrderLandingFragmentBinding paymentOrderLandingBinding6 = fragment.binding;
      if (paymentOrderLandingBinding6 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      
      ViewExtensionsKt.hide(paymentOrderLandingBinding6.templateLabelView);
    }
  }
}
