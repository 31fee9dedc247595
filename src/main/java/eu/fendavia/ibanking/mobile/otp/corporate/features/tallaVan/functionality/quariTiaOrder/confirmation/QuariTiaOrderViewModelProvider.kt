/*
 * Looks up the QuariTiaOrderViewModel through SessionHolder.getViewModel. It pairs the component
 * with a StoreOwnerFactory, which builds its factory from that component's own view model store
 * and saved-state registry.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.QuariTiaOrderViewModel
import session.SessionHolder
import org.koin.core.qualifier.Qualifier

class QuariTiaOrderViewModelProvider(private val thisViewModel: ComponentCallbacks, private val owner: StoreOwnerFactory)
    : () -> QuariTiaOrderViewModel {

    /**
     * Both qualifier and parameters stay null and are forwarded unchanged on each invoke.
     */
    private val qualifier: Qualifier? = null

    private val parameters: (() -> Any?)? = null

    override fun invoke(): QuariTiaOrderViewModel {
        // The lookup runs again on every call; this class keeps no instance.
        return SessionHolder.getViewModel(thisViewModel, qualifier, QuariTiaOrderViewModel::class, owner, parameters)
    }

}
