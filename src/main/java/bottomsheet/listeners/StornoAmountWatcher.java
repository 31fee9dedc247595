/*
 * Enables the storno sheet's cancelButton only while the watched field holds text, and changes its
 * style to match. Unlike the accept/reject watcher, it applies every time, with no argument check.
 * The sheet's binding must be set before the first edit.
 */
package bottomsheet.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.binding.InvoicesStornoSheetBinding;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets.InvoicesStornoBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;

import kotlin.jvm.internal.Intrinsics;

public final class StornoAmountWatcher implements TextWatcher {
   public final InvoicesStornoBottomSheet sheet;

   public StornoAmountWatcher(InvoicesStornoBottomSheet sheet) {
      this.sheet = sheet;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      // Starts as false, so a null editable counts as non-empty and enables the button.
      boolean empty = false;
      if (editable != null && editable.length() == 0) {
         empty = true;
      }

      InvoicesStornoBottomSheet sheet;
      InvoicesStornoSheetBinding binding;
      StyleableMaterialButton button;
      if (empty) {
         sheet = this.sheet;
         binding = sheet.binding;
         // Throws if the sheet's binding has not been assigned yet.
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         button = binding.cancelButton;
         button.setEnabled(false);
         // The enabled flag and the style name are set together in both branches, so the look
         // always matches whether taps are accepted.
         button.setStyle("StyleableMaterialButton.PrimaryButtonDisabledStyle");
      } else {
         sheet = this.sheet;
         binding = sheet.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         button = binding.cancelButton;
         button.setEnabled(true);
         button.setStyle("StyleableMaterialButton.PrimaryButtonStyle");
      }

   }

   @Override
   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }
}
