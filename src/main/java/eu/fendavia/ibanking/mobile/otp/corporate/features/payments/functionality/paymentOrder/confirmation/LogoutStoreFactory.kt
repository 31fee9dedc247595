package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Owner factory for LogoutViewModel.
 * Builds a ViewModelStoreOwner from the component's own store.
 */
private class LogoutStoreFactory(
    private val callbacks: ComponentCallbacks
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // Throws ClassCastException when the component has no view model store.
        val storeOwner = callbacks as ViewModelStoreOwner

        return storeOwner
    }
}
