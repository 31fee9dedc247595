/*
 * Resolves a PackagesViewModel for a component through SessionHolder.resolveViewModel, and uses a
 * PackagesViewModelStoreProvider wrapped as a Function0 to produce the ViewModelFactory on demand.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.packages.PackagesViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier
import session.SessionHolder
import viewmodel.ViewModelFactory

class PackagesViewModelResolver(
    val callbacks: ComponentCallbacks,
    owner: PackagesViewModelStoreProvider
) : Lambda<PackagesViewModel>(0), Function0<PackagesViewModel> {
    /**
     * Both the qualifier and the parameters are fixed at null, so every call asks for the
     * unqualified PackagesViewModel with no arguments.
     */
    val qualifier: Qualifier? = null
    val owner: Function0<ViewModelFactory> = owner
    val parameters: Nothing? = null

    override fun invoke(): PackagesViewModel {
        // Passing owner::invoke defers the provider's work, so a component that is not a
        // ViewModelStoreOwner fails only when resolveViewModel invokes the reference.
        return SessionHolder.resolveViewModel(
            callbacks,
            qualifier,
            PackagesViewModel::class,
            owner::invoke,
            parameters
        )
    }
}
