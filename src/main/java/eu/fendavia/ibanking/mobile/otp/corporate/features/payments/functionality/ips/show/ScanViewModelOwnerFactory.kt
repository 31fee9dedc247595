/*
 * Builds a ViewModelFactory over the given component's ViewModelStore, adding the component as its
 * SavedStateRegistryOwner when it is one.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.show

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import viewmodel.ViewModelFactory

class ScanViewModelOwnerFactory(private val componentCallbacks: ComponentCallbacks) :
    Function0<ViewModelFactory> {
    override operator fun invoke(): ViewModelFactory {
        // The cast throws if the component is not a ViewModelStoreOwner, while the saved-state
        // owner below is just null when absent.
        val storeOwner = componentCallbacks as ViewModelStoreOwner
        val savedStateOwner = componentCallbacks as? SavedStateRegistryOwner
        return ViewModelFactory(storeOwner.viewModelStore, savedStateOwner)
    }
}
