package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.OrdersViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class OrdersViewModelProvider(
        private val callbacks: ComponentCallbacks,
        private val owner: OrdersOwnerFactory
) : Function0<Any> {
    val qualifier: Qualifier? = null
    val parameters: ParametersDefinition? = null
    /**
     * Returns the OrdersViewModel held by the owner's store, and the caller must cast it. The
     * qualifier and parameters are always null.
     */
    override fun invoke(): Any {
        return callbacks.getViewModel(
                qualifier = qualifier,
                owner = owner,
                clazz = OrdersViewModel::class,
                parameters = parameters
        )
    }
}
