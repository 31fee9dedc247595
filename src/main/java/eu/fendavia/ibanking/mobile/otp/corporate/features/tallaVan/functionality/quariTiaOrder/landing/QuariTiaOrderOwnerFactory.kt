package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import android.content.ComponentCallbacks
import org.koin.androidx.viewmodel.ViewModelOwner

class QuariTiaOrderOwnerFactory(private val callbacks: ComponentCallbacks) : Function0<ViewModelOwner> {

    /**
     * The hard cast throws if the callbacks are not a ViewModelStoreOwner. Saved state is optional
     * and is null when they are not a SavedStateRegistryOwner.
     */
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner(
                (callbacks as ViewModelStoreOwner).viewModelStore,
                callbacks as? SavedStateRegistryOwner
        )
    }
}
