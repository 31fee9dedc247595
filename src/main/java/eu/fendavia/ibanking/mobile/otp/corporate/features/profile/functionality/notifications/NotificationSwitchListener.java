/*
 * Handles a compound button toggle by branching on the type given at construction. Type 0 starts a
 * block in the notifications fragment's lifecycle scope with the new checked state. Type 1 passes
 * the state to the default flag view model. Any other type expands or collapses a section of the
 * payment order landing screen. Each branch casts the fragment field to the screen class it
 * expects, so a mismatched type and fragment pair throws ClassCastException on the first toggle.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications;

import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleOwnerKt;
import databinding.PaymentOrderLandingFragmentBinding;
import app.callbacks.DeferredActionRunner;
import app.core2.AmountFormatter;


import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.PaymentOrderLandingFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.vm.DefaultFlagViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment;

import databinding.FragmentManageCategoryBinding;

public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
   // 0 and 1 handle switches of the notifications screen, any other value the payment order landing screen
   public final int type;
   public final BaseFragment fragment;

   public NotificationSwitchListener(BaseFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      switch(this.type) {
      case 0: {
         ProfileNotificationsFragment notificationsFragment = (ProfileNotificationsFragment)this.fragment;
         // The block gets the checked state and the fragment, and it runs in the fragment's
         // lifecycle scope, so it is bound to that fragment's lifecycle.
         AmountFormatter.launch(LifecycleOwnerKt.getLifecycleScope(notificationsFragment), null, null, new ProfileNotificationsFragment$initUI$4$1(isChecked, notificationsFragment, null), 3);
         return;
      }
      case 1: {
         ProfileNotificationsFragment notificationsFragment = (ProfileNotificationsFragment)this.fragment;
         ((DefaultFlagViewModel)notificationsFragment.profileViewModel.getValue()).setDefaultFlag(isChecked);
         return;
      }
      default: {
         PaymentOrderLandingFragment landingFragment = (PaymentOrderLandingFragment)this.fragment;
         PaymentOrderLandingFragmentBinding binding = landingFragment.binding;
         // The transition is started before the visibility change so that the change to the
         // content layout can be animated.
         FragmentManageCategoryBinding.beginDelayedTransition(binding.contentLayout, null);
         View section = landingFragment.binding.expandableSection;
         // 0 is View.VISIBLE and 8 is View.GONE, so unchecking removes the section from layout
         // instead of only hiding it.
         section.setVisibility(isChecked ? 0 : 8);
         if(landingFragment.binding.expandableSection.getVisibility() == 0) {
            // This runs only when the section has just been shown. Posting queues the runner on
            // the scroll view's message queue, so it runs after this callback returns and not
            // inside it.
            landingFragment.binding.scrollView.post(new DeferredActionRunner(20, landingFragment));
         }
         return;
      }
      }
   }
}
