/*
 * Builds a ViewModelFactory whose store comes from the given component, and whose saved state
 * registry also comes from it when the component supports one.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import viewmodel.ViewModelFactory

class OrdersViewModelStoreProvider(
    val callbacks: ComponentCallbacks
) : Lambda<ViewModelFactory>(0), Function0<ViewModelFactory> {
    override fun invoke(): ViewModelFactory {
        // A component that is not a ViewModelStoreOwner fails here with ClassCastException. An
        // androidx Fragment passes, because it is both a ViewModelStoreOwner and a
        // SavedStateRegistryOwner.
        val viewModelStore: ViewModelStore = (callbacks as ViewModelStoreOwner).viewModelStore
        val savedStateRegistryOwner: SavedStateRegistryOwner? = callbacks as? SavedStateRegistryOwner
        return ViewModelFactory(viewModelStore, savedStateRegistryOwner)
    }
}
