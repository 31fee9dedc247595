package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

private class ComponentStoreFactory(
    private val callbacks: ComponentCallbacks
) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        // Hard cast: throws ClassCastException if the component is not a ViewModelStoreOwner.
        val storeOwner = callbacks as ViewModelStoreOwner

        // Soft cast: null when saved state is unavailable.
        val savedStateOwner = callbacks as? SavedStateRegistryOwner

        return ViewModelOwner(storeOwner.viewModelStore, savedStateOwner)
    }
}
