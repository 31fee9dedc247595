package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.lanviVik

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderPackagesV4Response

internal class PackageOptionSelectedAction(
    private val fragment: LanviVikFragment,
    private val pkg: GetOrderPackagesV4Response
) : () -> Unit {

    /**
     * Deletes only when both ID and version are non-null. Otherwise nothing happens and no loading
     * is shown. Both values pass through Int before being sent as strings.
     */
    override fun invoke() {
        pkg.orderPackageID?.let { orderPackageID ->
            pkg.packageVersion?.let { packageVersion ->
                fragment.showLoading()
                fragment.packagesViewModel.deleteOrderPackages(
                    orderPackageID.toString(),
                    packageVersion.toString()
                )
            }
        }
    }
}
