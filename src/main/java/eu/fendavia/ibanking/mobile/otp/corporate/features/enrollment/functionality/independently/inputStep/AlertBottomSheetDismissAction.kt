/*
 * Wraps an AlertBottomSheet as a no-argument callback that dismisses it through
 * dismissAllowingStateLoss.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import app.dialog.AlertBottomSheet

internal class AlertBottomSheetDismissAction(private val bottomSheet: AlertBottomSheet) : () -> Unit {
    override fun invoke(){
        bottomSheet.dismissAllowingStateLoss()
    }

}
