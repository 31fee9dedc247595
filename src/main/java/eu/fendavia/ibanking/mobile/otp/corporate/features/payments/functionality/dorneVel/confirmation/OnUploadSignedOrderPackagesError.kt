/*
 * A parameterless callback whose whole effect is sending the fragment back to the tabs screen.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation

class OnUploadSignedOrderPackagesError(val fragment: DorneVelConfirmationFragment): Function0<Unit>{
    override fun invoke() {
        fragment.navigateBackToTabs()
    }
}
