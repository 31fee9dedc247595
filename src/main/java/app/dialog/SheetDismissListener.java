/*
 * Forwards a dialog's dismissal to the OtpPinInputBottomSheet it was built with, calling that
 * sheet's dismiss whichever DialogInterface is passed in.
 */
package app.dialog;

import android.content.DialogInterface;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OtpPinInputBottomSheet;

public final class SheetDismissListener implements DialogInterface.OnDismissListener {
    public final OtpPinInputBottomSheet sheet;

    public SheetDismissListener(OtpPinInputBottomSheet otpPinInputBottomSheet) {
        this.sheet = otpPinInputBottomSheet;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        this.sheet.dismiss();
    }
}
