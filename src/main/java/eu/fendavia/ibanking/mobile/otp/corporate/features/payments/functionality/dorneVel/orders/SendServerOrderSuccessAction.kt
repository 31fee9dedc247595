/*
 * When invoked, reloads the owner fragment's server orders for the fixed "RSD" code.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders

class SendServerOrderSuccessAction(
    private val owner: OrdersFragment
) : () -> Unit {

    override fun invoke() {
        owner.ordersViewModel.getServerOrders("RSD")
    }
}
