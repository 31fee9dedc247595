package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import viewmodel.ViewModelFactory

private class ViewModelStoreFactoryProvider(
    private val callbacks: ComponentCallbacks
) : Function0<ViewModelFactory> {
    override fun invoke(): ViewModelFactory {
        // the component itself is the store owner and, if it can be, the saved state owner
        val owner = callbacks as ViewModelStoreOwner
        return ViewModelFactory(
            owner.viewModelStore,
            owner as? SavedStateRegistryOwner
        )
    }
}
