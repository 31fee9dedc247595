/*
 * When invoked, asks the fragment's packages view model to load the order packages again.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.packages

class OnSendOrderPackageToCoreSuccessCallback(
    private val fragment: PackagesFragment
) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            packagesViewModel.getOrderPackages()
        }
    }
}
