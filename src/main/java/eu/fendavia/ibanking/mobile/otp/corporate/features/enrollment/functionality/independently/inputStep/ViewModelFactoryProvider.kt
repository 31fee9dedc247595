/*
 * Creates a ViewModelFactory from a component's view model store plus, when it has one, its saved
 * state registry owner.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import viewmodel.ViewModelFactory

class ViewModelFactoryProvider(private val componentCallbacks: ComponentCallbacks) : () -> ViewModelFactory {
    override fun invoke(): ViewModelFactory {
        // This throws ClassCastException if the component is not a ViewModelStoreOwner; after it,
        // the smart cast exposes viewModelStore.
        componentCallbacks as ViewModelStoreOwner
        return ViewModelFactory(
            componentCallbacks.viewModelStore,
            if (componentCallbacks is SavedStateRegistryOwner) componentCallbacks else null
        )
    }
}
