package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Owner factory for LogoutViewModel.
 * Builds a ViewModelOwner from the component's own store.
 */
private class LogoutStoreFactory(
    private val callbacks: ComponentCallbacks
) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        // Throws ClassCastException when the component has no view model store.
        val storeOwner = callbacks as ViewModelStoreOwner

        // May be null; the owner is still built, just without saved state.
        val savedStateOwner = callbacks as? SavedStateRegistryOwner

        return ViewModelOwner(storeOwner.viewModelStore, savedStateOwner)
    }
}
