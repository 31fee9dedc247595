/*
 * Resolves a QuariTiaOrderViewModel, which lives outside this package, through
 * SessionHolder.resolveViewModel for the given component, and uses a
 * QuariTiaOrderViewModelStoreProvider over the same kind of component to supply the factory.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.QuariTiaOrderViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier
import session.SessionHolder
import viewmodel.ViewModelFactory

class QuariTiaOrderViewModelResolver(
    val callbacks: ComponentCallbacks,
    owner: QuariTiaOrderViewModelStoreProvider
) : Lambda<QuariTiaOrderViewModel>(0), Function0<QuariTiaOrderViewModel> {
    /**
     * The qualifier is null and parameters is typed Nothing?, so neither can carry a value.
     */
    val qualifier: Qualifier? = null
    val owner: Function0<ViewModelFactory> = owner
    val parameters: Nothing? = null

    override fun invoke(): QuariTiaOrderViewModel {
        // owner::invoke is a function reference, so the store provider's cast runs only when
        // resolveViewModel actually needs the factory.
        return SessionHolder.resolveViewModel(
            callbacks,
            qualifier,
            QuariTiaOrderViewModel::class,
            owner::invoke,
            parameters
        )
    }
}
