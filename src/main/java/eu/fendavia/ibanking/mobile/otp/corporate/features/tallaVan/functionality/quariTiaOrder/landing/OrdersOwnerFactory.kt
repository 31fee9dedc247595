package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class OrdersOwnerFactory(private val callbacks: ComponentCallbacks) : Function0<ViewModelOwner> {

    /**
     * The cast to ViewModelStoreOwner throws for any other callbacks. Without a
     * SavedStateRegistryOwner, saved state is null.
     */
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner(
                (callbacks as ViewModelStoreOwner).viewModelStore,
                callbacks as? SavedStateRegistryOwner
        )
    }
}
