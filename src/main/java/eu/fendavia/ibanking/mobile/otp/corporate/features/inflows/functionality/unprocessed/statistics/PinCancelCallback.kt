/*
 * Acts as a no-argument callback that closes the given PIN sheet when invoked.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet

class PinCancelCallback(private val sheet : PinInputBottomSheet) :
    () -> Unit {


    override fun invoke() {
        sheet.dismiss()
    }
}
