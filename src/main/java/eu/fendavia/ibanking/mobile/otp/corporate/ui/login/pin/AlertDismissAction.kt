/*
 * Builds a callback that runs the optional dismiss listener first, then dismisses the bottom
 * sheet.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import app.dialog.AlertBottomSheet

fun alertDismissAction(bottomSheet: AlertBottomSheet, dismissListener: (() -> Unit)?): () -> Unit = {
    dismissListener?.invoke()
    bottomSheet.dismissAllowingStateLoss()
}
