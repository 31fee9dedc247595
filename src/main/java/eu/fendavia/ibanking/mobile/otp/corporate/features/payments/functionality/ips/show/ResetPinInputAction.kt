/*
 * Clears the PIN input by delegating to the fragment's resetPinInput, as a no-argument callback.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.show

class ResetPinInputAction(val fragment: IpsShowFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.resetPinInput()
    }
}
