/*
 * Obtains the LogoutViewModel through SessionHolder.getViewModel for the given component. The
 * StoreOwnerFactoryAlt it is handed builds that factory from the component's own view model store.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.ui.logout.LogoutViewModel
import session.SessionHolder
import org.koin.core.qualifier.Qualifier

class LogoutViewModelProvider(private val thisViewModel: ComponentCallbacks, private val owner: StoreOwnerFactoryAlt)
    : () -> LogoutViewModel {

    /**
     * Both qualifier and parameters stay null and are passed unchanged on every invoke.
     */
    private val qualifier: Qualifier? = null

    private val parameters: (() -> Any?)? = null

    override fun invoke(): LogoutViewModel {
        // No result is cached here, so each call repeats the lookup.
        return SessionHolder.getViewModel(thisViewModel, qualifier, LogoutViewModel::class, owner, parameters)
    }

}
