package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.packages

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderPackagesV4Response

class OnPackageOptionSelectedCallback(
    private val fragment: PackagesFragment,
    private val pkg: GetOrderPackagesV4Response
) : () -> Unit {
    /**
     * Nothing is sent if the package ID or the version is null. Both values are sent as text.
     */
    override fun invoke() {
        pkg.orderPackageID?.let { orderId ->
            pkg.packageVersion?.let { packageVersion ->
                fragment.apply {
                    // The blocking wait dialog stays up until a later state dismisses it, for
                    // example showError.
                    showLoading()
                    packagesViewModel.deleteOrderPackages(
                        packageId = orderId.toString(),
                        version = packageVersion.toString()
                    )
                }
            }
        }
    }
}
