/*
 * Like the package error callback, its only effect is sending the fragment back to the tabs.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation

class OnUploadSignedOrderPackagesSuccess(val fragment: DorneVelConfirmationFragment):Function0<Unit> {
    override fun invoke() {
        fragment.navigateBackToTabs()
    }

}
