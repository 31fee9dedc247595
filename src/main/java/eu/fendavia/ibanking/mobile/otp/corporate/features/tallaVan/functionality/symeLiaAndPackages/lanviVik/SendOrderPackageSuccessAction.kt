/*
 * Reloads the order packages through the fragment's PackagesViewModel when invoked.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.lanviVik

internal class SendOrderPackageSuccessAction(
    private val fragment: LanviVikFragment
) : () -> Unit {
    override fun invoke() {
        fragment.packagesViewModel.getOrderPackages()
    }
}
