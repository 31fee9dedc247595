/*
 * Creates a ViewModelFactory over the component's own view model store, and passes the component
 * as the saved state owner when it implements SavedStateRegistryOwner, or null otherwise.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import viewmodel.ViewModelFactory

private class QuariTiaStoreFactoryProvider(
    private val callbacks: ComponentCallbacks
) : Function0<ViewModelFactory> {
    override fun invoke(): ViewModelFactory {
        // This is a hard cast, so the component must be a ViewModelStoreOwner or
        // ClassCastException is thrown.
        val owner = callbacks as ViewModelStoreOwner
        return ViewModelFactory(
            owner.viewModelStore,
            owner as? SavedStateRegistryOwner
        )
    }
}
