/*
 * Builds a ViewModelFactory from the component's own view model store and, when it has one, its
 * saved-state registry.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import viewmodel.ViewModelFactory

class StoreOwnerFactory(
    private val thisViewModel: ComponentCallbacks
) : () -> ViewModelFactory {

    /**
     * The hard cast throws ClassCastException for a non-ViewModelStoreOwner, while the safe cast
     * yields null when no SavedStateRegistryOwner is present.
     */
    override fun invoke() = ViewModelFactory((thisViewModel as ViewModelStoreOwner).viewModelStore, thisViewModel as? SavedStateRegistryOwner)
}
