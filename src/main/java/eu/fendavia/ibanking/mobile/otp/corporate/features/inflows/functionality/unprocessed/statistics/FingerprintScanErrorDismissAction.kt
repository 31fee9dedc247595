/*
 * Closes the fingerprint error alert and does nothing more, even if fragment state was already
 * saved.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import app.dialog.AlertBottomSheet

class FingerprintScanErrorDismissAction(
    private val alertBottomSheet: AlertBottomSheet
) : () -> Unit {

    override fun invoke() {
        alertBottomSheet.dismissAllowingStateLoss()
    }
}
