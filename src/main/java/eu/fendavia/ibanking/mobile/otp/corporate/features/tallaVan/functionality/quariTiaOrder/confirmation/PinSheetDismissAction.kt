/*
 * Only dismisses the PIN sheet; it posts no result and does not navigate, so the screen underneath
 * stays as it is.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation

import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet

/**
 * Action to handle bottom sheet dismissal.
 */
internal class PinSheetDismissAction(private val sheet: PinInputBottomSheet) : () -> Unit {
    override fun invoke() {
        sheet.dismissAllowingStateLoss()
    }
}
