/*
 * Resolves an OrdersViewModel through SessionHolder.resolveViewModel for the given component, and
 * gets its factory lazily from an OrdersViewModelStoreProvider built over the same kind of
 * component.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.OrdersViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier
import session.SessionHolder
import viewmodel.ViewModelFactory

class OrdersViewModelResolver(
    val callbacks: ComponentCallbacks,
    owner: OrdersViewModelStoreProvider
) : Lambda<OrdersViewModel>(0), Function0<OrdersViewModel> {
    /**
     * The qualifier is always null, and parameters has type Nothing?, so it can hold nothing but
     * null.
     */
    val qualifier: Qualifier? = null
    val owner: Function0<ViewModelFactory> = owner
    val parameters: Nothing? = null

    override fun invoke(): OrdersViewModel {
        // The provider is handed over as owner::invoke rather than called here, so no store lookup
        // happens before resolveViewModel asks for it.
        return SessionHolder.resolveViewModel(
            callbacks,
            qualifier,
            OrdersViewModel::class,
            owner::invoke,
            parameters
        )
    }
}
