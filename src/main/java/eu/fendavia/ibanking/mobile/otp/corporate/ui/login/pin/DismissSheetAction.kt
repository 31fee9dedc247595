/*
 * Dismisses the given alert sheet when invoked; the fingerprint check uses it as its OK action.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import app.dialog.AlertBottomSheet

internal class DismissSheetAction(private val sheet: AlertBottomSheet) : () -> Unit {
    override fun invoke() {
        sheet.dismissAllowingStateLoss()
    }
}
