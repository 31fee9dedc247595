package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet

class PinSubmitCoroutine(
    private val fragment: NewPinLoginFragment,
    private val pin: String,
    private val sheet: PinInputBottomSheet
) {

    fun run() {
        // onPinEntered launches its own coroutine in the fragment's lifecycle scope
        fragment.onPinEntered(pin)
        // Clears the entered PIN, then dismisses; neither step waits for the login launched above.
        sheet.clearPin()
        sheet.dismissAllowingStateLoss()
    }
}
