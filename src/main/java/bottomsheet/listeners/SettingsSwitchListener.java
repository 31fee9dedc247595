/*
 * Handles a switch toggle in one of two fragments, chosen by the kind code passed with the owner.
 * Kind 0 treats the owner as the API-key sheet and reveals its titleText when the switch turns on.
 * Any other kind treats it as the notifications fragment and applies dark or light mode from the
 * switch state. Kind and owner type must agree, because the owner is cast without a check.
 */
package bottomsheet.listeners;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import app.binding.OtpScreenBinding;
import resourcesprovider.ResourcesProvider;
import com.seldedex.mbanking.resources.module.darkMode.DarkMode;
import com.seldedex.mbanking.resources.module.darkMode.DarkModeManager;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets.InvoicesModifyApiKeyBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.ProfileNotificationsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
   public final int kind;
   /**
    * Held as a plain Fragment and cast per kind, so a mismatched pairing fails with
    * ClassCastException on the first toggle.
    */
   public final Fragment owner;

   public SettingsSwitchListener(Fragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      switch (this.kind) {
         case 0: {
            InvoicesModifyApiKeyBottomSheet sheet = (InvoicesModifyApiKeyBottomSheet)this.owner;
            Intrinsics.checkNotNullParameter(sheet, "this$0");
            // Switching off does not hide the view again; only the checked state is handled.
            if (isChecked) {
               OtpScreenBinding binding = sheet.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               ViewExtensionsKt.show(binding.titleText);
            }
            break;
         }
         default: {
            ProfileNotificationsFragment fragment = (ProfileNotificationsFragment)this.owner;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // Checked maps to DarkMode.DARK and unchecked to DarkMode.LIGHT; the value is passed
            // to the manager together with the fragment's current config.
            DarkModeManager.Companion.setDarkMode(fragment.getConfigProvider().getConfig(),
                  isChecked ? DarkMode.DARK : DarkMode.LIGHT);
         }
      }

   }
}
