/*
 * Builds a ViewModelFactory from the component's own view model store, and adds saved state
 * support only when the component also implements SavedStateRegistryOwner.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import viewmodel.ViewModelFactory

private class LogoutStoreFactoryProvider(
    private val callbacks: ComponentCallbacks
) : Function0<ViewModelFactory> {
    override fun invoke(): ViewModelFactory {
        // This is a hard cast, so a component that is not a ViewModelStoreOwner throws
        // ClassCastException here.
        val owner = callbacks as ViewModelStoreOwner
        return ViewModelFactory(
            owner.viewModelStore,
            owner as? SavedStateRegistryOwner
        )
    }
}
