/*
 * Creates a ViewModelFactory over the component's view model store, built the same way as
 * StoreOwnerFactory. LogoutViewModelProvider takes this type as its owner.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import viewmodel.ViewModelFactory

class StoreOwnerFactoryAlt(
    private val thisViewModel: ComponentCallbacks
) : () -> ViewModelFactory {

    /**
     * Throws ClassCastException for a component that is not a ViewModelStoreOwner; a missing
     * saved-state registry becomes null.
     */
    override fun invoke() = ViewModelFactory((thisViewModel as ViewModelStoreOwner).viewModelStore, thisViewModel as? SavedStateRegistryOwner)
}
