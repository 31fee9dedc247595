/*
 * Routes taps on the payment sheet to one of two account-selection actions, chosen by a fixed kind
 * code given at construction.
 */
package bottomsheet.listeners;

import android.view.View;

import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets.InvoicesPaymentBottomSheet;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentActionListener implements View.OnClickListener {
   /**
    * Kind 0 calls selectInvoiceAccount; every other value, not only 1, calls selectOtpAccount.
    */
   public final int kind;
   public final InvoicesPaymentBottomSheet sheet;

   public PaymentActionListener(InvoicesPaymentBottomSheet sheet, int kind) {
      this.kind = kind;
      this.sheet = sheet;
   }

   @Override
   public void onClick(View view) {
      switch (this.kind) {
         case 0: {
            InvoicesPaymentBottomSheet sheet = this.sheet;
            // Fails with an exception at tap time if the listener was built with a null sheet.
            Intrinsics.checkNotNullParameter(sheet, "this$0");
            sheet.selectInvoiceAccount();
            break;
         }
         default: {
            InvoicesPaymentBottomSheet sheet = this.sheet;
            Intrinsics.checkNotNullParameter(sheet, "this$0");
            sheet.selectOtpAccount();
         }
      }

   }
}
