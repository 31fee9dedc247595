/*
 * Resolves a LogoutViewModel through SessionHolder.resolveViewModel for the given component, with
 * no qualifier and no parameters, and takes its factory from a LogoutViewModelStoreProvider.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.ui.logout.LogoutViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier
import session.SessionHolder
import viewmodel.ViewModelFactory

class LogoutViewModelResolver(
    val callbacks: ComponentCallbacks,
    owner: LogoutViewModelStoreProvider
) : Lambda<LogoutViewModel>(0), Function0<LogoutViewModel> {
    val qualifier: Qualifier? = null
    val owner: Function0<ViewModelFactory> = owner
    val parameters: Nothing? = null

    override fun invoke(): LogoutViewModel {
        // owner::invoke is a function reference, so the provider's cast and factory construction
        // run only if and when resolveViewModel calls it.
        return SessionHolder.resolveViewModel(
            callbacks,
            qualifier,
            LogoutViewModel::class,
            owner::invoke,
            parameters
        )
    }
}
