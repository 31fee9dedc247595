/*
 * When run, this no-argument callback deletes the given order through the fragment's orders view
 * model with the "FRN" code, after showing the fragment's progress indicator. It does nothing if
 * the order has no ID or no version.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.symeLia

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetServerOrdersV4Response

internal class OrderOptionSelectedAction(
    private val fragment: SymeLiaFragment,
    private val order: GetServerOrdersV4Response
) : () -> Unit {

    override fun invoke() {
        order.run {
            // Both checks come before showProgress, so an incomplete order never turns on a loader
            // that no result would clear.
            val orderID = paymentOrderID ?: return@run
            val orderVersion = orderVersion ?: return@run

            fragment.showProgress()
            fragment.ordersViewModel.deleteOrder(orderID.toString(), orderVersion.toString(), "FRN")
        }
    }
}
