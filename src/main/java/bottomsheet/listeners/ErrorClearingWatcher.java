/*
 * Clears the error shown on an API-key sheet's input field once the field holds text again. Only
 * afterTextChanged acts. A null or empty text leaves any shown error in place. The sheet's binding
 * must exist before the first character is typed.
 */
package bottomsheet.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.binding.OtpScreenBinding;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets.InvoicesModifyApiKeyBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorClearingWatcher implements TextWatcher {
   public final InvoicesModifyApiKeyBottomSheet sheet;

   public ErrorClearingWatcher(InvoicesModifyApiKeyBottomSheet sheet) {
      this.sheet = sheet;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      boolean notEmpty;
      if (editable != null && editable.length() > 0) {
         notEmpty = true;
      } else {
         notEmpty = false;
      }

      // Runs on each non-empty edit, so the error goes away with the first typed character.
      if (notEmpty) {
         OtpScreenBinding binding = this.sheet.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         ((OutlineRoundedStyleableEditText)binding.inputField).clearError();
      }

   }

   @Override
   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }
}
