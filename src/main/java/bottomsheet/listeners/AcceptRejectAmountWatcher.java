/*
 * Enables or disables a sheet's confirm button as its text field changes, but only when the sheet
 * was opened for rejection. afterTextChanged reads the "accept" flag from the sheet's arguments.
 * When that flag is false, the field's emptiness decides the button's enabled state and style. In
 * the accept flow the watcher leaves the button as it is. The sheet's binding must already be set
 * before any text change arrives.
 */
package bottomsheet.listeners;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import app.binding.InvoicesRejectSheetBinding;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets.InvoicesAcceptRejectBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;

import kotlin.jvm.internal.Intrinsics;

public final class AcceptRejectAmountWatcher implements TextWatcher {
   /**
    * Sheet whose arguments and binding are read again on every edit.
    */
   public final InvoicesAcceptRejectBottomSheet sheet;

   public AcceptRejectAmountWatcher(InvoicesAcceptRejectBottomSheet sheet) {
      this.sheet = sheet;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      Bundle arguments = this.sheet.getArguments();
      boolean rejecting;
      // With no arguments bundle this counts as accepting, so the button is left alone. A bundle
      // without the "accept" key makes getBoolean return false, so that case counts as rejecting.
      if (arguments != null && !arguments.getBoolean("accept")) {
         rejecting = true;
      } else {
         rejecting = false;
      }

      // only the reject flow requires a non-empty text
      if (rejecting) {
         boolean empty;
         // A null editable counts as non-empty and so enables the button.
         if (editable != null && editable.length() == 0) {
            empty = true;
         } else {
            empty = false;
         }

         InvoicesAcceptRejectBottomSheet sheet;
         InvoicesRejectSheetBinding binding;
         StyleableMaterialButton button;
         if (empty) {
            sheet = this.sheet;
            binding = sheet.binding;
            // Throws if the sheet's binding has not been assigned yet.
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            button = binding.secondGuideline;
            button.setEnabled(false);
            // The enabled flag and the style name are set together in both branches, so the
            // button's look always matches whether it accepts taps.
            button.setStyle("StyleableMaterialButton.PrimaryButtonDisabledStyle");
         } else {
            sheet = this.sheet;
            binding = sheet.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            button = binding.secondGuideline;
            button.setEnabled(true);
            button.setStyle("StyleableMaterialButton.PrimaryButtonStyle");
         }

      }
   }

   @Override
   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }
}
