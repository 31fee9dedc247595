/*
 * Turns OperationResult values into notifications screen state, and the type field picks one of
 * four handlers. Each handler treats Loading by calling showContent. Error hides the progress bar
 * and shows the error view with a callback object built from the fragment. Success hides the
 * progress bar and applies the value, except in the user configuration handler, which only passes
 * the response on. The default flag handler also installs a NotificationSwitchListener of type 1,
 * so later toggles of that switch go to the default flag view model.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications;

import androidx.lifecycle.Observer;

import app.binding.ProfileNotificationsBinding;
import app.core2.OperationResult;
import app.network.NetworkError;

import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.accounts.AccountsAdministrationViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.cards.CardsAdministrationViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.local.model.VisibleAccountsData;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.GetUserConfigurationResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;

import java.util.List;

public final class NotificationsStateObserver implements Observer {
   // Selects which result this observer handles: default flag, user configuration, device token activation or visible accounts
   public final int type;
   public final ProfileNotificationsFragment fragment;

   public NotificationsStateObserver(ProfileNotificationsFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      // Each result matches at most one instanceof branch. A subtype other than Loading, Success
      // or Error is ignored.
      switch(this.type) {
      case 0: {
         ProfileNotificationsFragment notificationsFragment = this.fragment;
         OperationResult result = (OperationResult)value;
         // Loading calls showContent instead of touching the progress bar. Only the Success and
         // Error branches hide it.
         if(result instanceof OperationResult.Loading) {
            notificationsFragment.showContent();
         } else if(result instanceof OperationResult.Success) {
            Boolean defaultFlag = (Boolean)((OperationResult.Success)result).value;
            ViewExtensionsKt.hide(notificationsFragment.binding.progressBar);
            // A null flag leaves every default flag view untouched, even though the progress bar
            // has already been hidden.
            if(defaultFlag != null) {
               boolean isDefault = defaultFlag;
               ProfileNotificationsBinding binding = notificationsFragment.binding;
               ViewExtensionsKt.show(binding.defaultFlagHeader);
               ViewExtensionsKt.show(binding.defaultFlagLabel);
               ViewExtensionsKt.show(binding.defaultFlagSwitch);
               // The checked state is set before the listener is installed, so this first
               // setChecked never reaches the new listener and the loaded value is not sent back
               // through setDefaultFlag.
               binding.defaultFlagSwitch.setChecked(isDefault);
               binding.defaultFlagSwitch.setOnCheckedChangeListener(new NotificationSwitchListener(notificationsFragment, 1));
               ViewExtensionsKt.show(binding.defaultFlagTopDivider);
               ViewExtensionsKt.show(binding.defaultFlagHint);
               ViewExtensionsKt.show(binding.defaultFlagBottomDivider);
            }
         } else if(result instanceof OperationResult.Error) {
            NetworkError error = ((OperationResult.Error)result).error;
            ViewExtensionsKt.hide(notificationsFragment.binding.progressBar);
            // Hiding the content layout leaves only the error view on screen. The user
            // configuration and device token handlers leave the content visible on error.
            ViewExtensionsKt.hide(notificationsFragment.binding.contentLayout);
            notificationsFragment.binding.errorView.showError(error, new ProfileNotificationsFragment$onGetDefaultFlagError$1(notificationsFragment));
         }
         return;
      }
      case 1: {
         ProfileNotificationsFragment notificationsFragment = this.fragment;
         OperationResult result = (OperationResult)value;
         if(result instanceof OperationResult.Success) {
            // No view is hidden in this branch, and the whole response goes to
            // showUserConfiguration.
            notificationsFragment.showUserConfiguration((GetUserConfigurationResponse)((OperationResult.Success)result).value);
         } else if(result instanceof OperationResult.Error) {
            NetworkError error = ((OperationResult.Error)result).error;
            ViewExtensionsKt.hide(notificationsFragment.binding.progressBar);
            notificationsFragment.binding.errorView.showError(error, new ProfileNotificationsFragment$onError$1(notificationsFragment));
         } else if(result instanceof OperationResult.Loading) {
            notificationsFragment.showContent();
         }
         return;
      }
      case 2: {
         ProfileNotificationsFragment notificationsFragment = this.fragment;
         OperationResult result = (OperationResult)value;
         if(result instanceof OperationResult.Success) {
            Boolean pushEnabled = (Boolean)((OperationResult.Success)result).value;
            ViewExtensionsKt.hide(notificationsFragment.binding.progressBar);
            // Success also hides the error view, which clears an earlier failure from the screen.
            ViewExtensionsKt.hide(notificationsFragment.binding.errorView);
            // The null check guards the unboxing into setPushEnabled. A null value changes only
            // the progress bar and error view.
            if(pushEnabled != null) {
               notificationsFragment.setPushEnabled(pushEnabled);
            }
         } else if(result instanceof OperationResult.Error) {
            NetworkError error = ((OperationResult.Error)result).error;
            ViewExtensionsKt.hide(notificationsFragment.binding.progressBar);
            notificationsFragment.binding.errorView.showError(error, new ProfileNotificationsFragment$onCheckDeviceSyroNiaError$1(notificationsFragment));
         } else if(result instanceof OperationResult.Loading) {
            notificationsFragment.showContent();
         }
         return;
      }
      default: {
         ProfileNotificationsFragment notificationsFragment = this.fragment;
         OperationResult result = (OperationResult)value;
         if(result instanceof OperationResult.Success) {
            // The list is raw. Its elements are cast to VisibleAccountsData in the loop, so an
            // element of any other type throws ClassCastException there.
            List accounts = (List)((OperationResult.Success)result).value;
            ViewExtensionsKt.hide(notificationsFragment.binding.progressBar);
            AccountsAdministrationViewModel accountsViewModel = (AccountsAdministrationViewModel)notificationsFragment.accountsAdministrationViewModel.getValue();
            // Looks for an account with status 2; the outcome is not used
            if(accounts != null) {
               for(VisibleAccountsData data : (List<VisibleAccountsData>)accounts) {
                  Integer status = data.isVisible;
                  if(status == null || status.intValue() != 2) {
                     continue;
                  }
                  break;
               }
            }
            accountsViewModel.getClass();
            ((CardsAdministrationViewModel)notificationsFragment.cardsAdministrationViewModel.getValue()).getClass();
         } else if(result instanceof OperationResult.Error) {
            NetworkError error = ((OperationResult.Error)result).error;
            ViewExtensionsKt.hide(notificationsFragment.binding.progressBar);
            // As with the default flag error, the content is hidden and only the error view
            // remains.
            ViewExtensionsKt.hide(notificationsFragment.binding.contentLayout);
            notificationsFragment.binding.errorView.showError(error, new ProfileNotificationsFragment$onGetVisibleAccountsError$1(notificationsFragment));
         } else if(result instanceof OperationResult.Loading) {
            notificationsFragment.showContent();
         }
         return;
      }
      }
   }
}
