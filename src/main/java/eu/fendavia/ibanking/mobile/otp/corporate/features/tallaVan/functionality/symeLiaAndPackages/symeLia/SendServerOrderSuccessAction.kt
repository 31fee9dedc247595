/*
 * When run, this callback reloads the fragment's "FRN" server orders through its orders view
 * model, the same call the list's error-state retry makes.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.symeLia

internal class SendServerOrderSuccessAction(private val fragment: SymeLiaFragment) :
    () -> Unit {

    override fun invoke() {
        fragment.ordersViewModel.getServerOrders("FRN")
    }
}
