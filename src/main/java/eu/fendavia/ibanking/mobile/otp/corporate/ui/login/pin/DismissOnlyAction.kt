/*
 * Callable that only dismisses the given alert sheet, allowing state loss.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import app.dialog.AlertBottomSheet

internal class DismissOnlyAction(private val sheet: AlertBottomSheet) : () -> Unit {

    override fun invoke() {
        sheet.dismissAllowingStateLoss()
    }
}
