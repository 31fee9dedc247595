/*
 * Wraps an AlertBottomSheet as a no-argument function that, when invoked, dismisses the sheet with
 * dismissAllowingStateLoss.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.activationCodeStep

import app.dialog.AlertBottomSheet

/**
 * Dismisses the [alertBottomSheet]: [AlertBottomSheet].
 */
internal class DismissAlertBottomSheet(private val alertBottomSheet: AlertBottomSheet) : () -> Unit {
    override fun invoke() {
        alertBottomSheet.dismissAllowingStateLoss()
    }

}
