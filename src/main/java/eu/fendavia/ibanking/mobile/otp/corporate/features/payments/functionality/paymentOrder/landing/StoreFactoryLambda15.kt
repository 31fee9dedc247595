package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.internal.Lambda
import viewmodel.ViewModelFactory

class StoreFactoryLambda15(val callbacks: ComponentCallbacks) : Lambda<ViewModelFactory>(0),
    () -> ViewModelFactory {
    override fun invoke(): ViewModelFactory {
        val holder = callbacks
        // If the holder does not implement ViewModelStoreOwner, this cast throws
        // ClassCastException when invoked. The store is never optional.
        val storeOwner = holder as ViewModelStoreOwner
        // The saved-state registry is passed only when the holder provides one.
        return ViewModelFactory(storeOwner.viewModelStore, holder as? SavedStateRegistryOwner)
    }
}
