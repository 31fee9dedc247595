/*
 * A parameterless callback that returns the fragment to the tabs, just as its error counterpart
 * does.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation

class OnUploadPaymentSignedOrdersSuccess(val fragment:DorneVelConfirmationFragment):Function0<Unit> {
    override fun invoke() {
        fragment.navigateBackToTabs()
    }

}
