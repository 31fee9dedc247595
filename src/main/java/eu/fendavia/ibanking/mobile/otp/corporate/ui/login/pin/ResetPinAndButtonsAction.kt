/*
 * Returns a callback that clears the PIN view and restores the login buttons.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

fun resetPinAndButtonsAction(fragment: PinLoginFragment): () -> Unit = {
    with(fragment.binding) {
        pinView.reset()
        fragment.resetLoginButtons()
    }
}
