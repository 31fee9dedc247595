/*
 * Leaves the landing screen for the other menu when the commission request fails.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.landing

internal class OnCommissionFailureAction(val fragment: SoldaZoLandingFragment) : () -> Unit {

    override fun invoke() {
        fragment.navigateToOtherMenu()
    }
}
