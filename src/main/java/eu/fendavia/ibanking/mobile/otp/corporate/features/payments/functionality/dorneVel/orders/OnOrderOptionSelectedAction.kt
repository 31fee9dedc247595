/*
 * When invoked, shows the owner fragment's loading state and asks its view model to delete the
 * order by string id and version; the fragment observes deleteOrderResult for the outcome.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetServerOrdersV4Response

class OnOrderOptionSelectedAction(
    private val owner: OrdersFragment,
    private val order: GetServerOrdersV4Response
) : () -> Unit {

    override fun invoke() {
        // A null id or a null version skips everything, including the loading state.
        order.paymentOrderID?.let { orderId ->
            order.orderVersion?.let { orderVersion ->
                owner.run {
                    showLoading()
                    ordersViewModel.deleteOrder(
                        orderId.toString(),
                        orderVersion.toString(),
                        order.orderType ?: "RSD"
                    )
                }
            }
        }
    }
}
