/*
 * A parameterless callback that only sends the fragment back to the tabs and ignores any error
 * detail.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation

class OnUploadPaymentSignedOrdersError(val fragment:DorneVelConfirmationFragment):Function0<Unit>{
    override fun invoke() {
        fragment.navigateBackToTabs()
    }

}
