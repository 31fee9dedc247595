/*
 * Builds a ViewModelFactory from the component, using the component's own view model store and, if
 * the component provides one, its saved state registry.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import viewmodel.ViewModelFactory

class QuariTiaOrderViewModelStoreProvider(
    val callbacks: ComponentCallbacks
) : Lambda<ViewModelFactory>(0), Function0<ViewModelFactory> {
    override fun invoke(): ViewModelFactory {
        // The component must be a ViewModelStoreOwner, or this cast throws ClassCastException.
        // Lacking a SavedStateRegistryOwner is allowed and simply passes null to the factory.
        val viewModelStore: ViewModelStore = (callbacks as ViewModelStoreOwner).viewModelStore
        val savedStateRegistryOwner: SavedStateRegistryOwner? = callbacks as? SavedStateRegistryOwner
        return ViewModelFactory(viewModelStore, savedStateRegistryOwner)
    }
}
