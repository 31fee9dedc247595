/*
 * When invoked, this callback asks the landing fragment to navigate to its payments menu.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

internal class CommissionAccountSpinnerAction(private val fragment: QuariTiaOrderLandingFragment) :
        Function0<Unit> {
    override fun invoke() {
        fragment.navigateToPaymentsMenu()
    }
}
