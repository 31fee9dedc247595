/*
 * Produces a ViewModelFactory from a component by reading its view model store and, if the
 * component implements SavedStateRegistryOwner, its saved state registry.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import viewmodel.ViewModelFactory

class PackagesViewModelStoreProvider(
    val callbacks: ComponentCallbacks
) : Lambda<ViewModelFactory>(0), Function0<ViewModelFactory> {
    override fun invoke(): ViewModelFactory {
        // The unchecked cast makes ViewModelStoreOwner a precondition on the component. In
        // contrast, the as? on the next line lets the saved state registry be absent and become
        // null.
        val viewModelStore: ViewModelStore = (callbacks as ViewModelStoreOwner).viewModelStore
        val savedStateRegistryOwner: SavedStateRegistryOwner? = callbacks as? SavedStateRegistryOwner
        return ViewModelFactory(viewModelStore, savedStateRegistryOwner)
    }
}
