package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.internal.Lambda
import viewmodel.ViewModelFactory

class StoreFactoryLambda3(val callbacks: ComponentCallbacks) : Lambda<ViewModelFactory>(0),
    () -> ViewModelFactory {
    override fun invoke(): ViewModelFactory {
        // If callbacks is not also a ViewModelStoreOwner, this cast throws ClassCastException
        // when invoked. A store is always required.
        val storeOwner = callbacks as ViewModelStoreOwner
        // The saved-state registry is passed only when callbacks provides one.
        return ViewModelFactory(storeOwner.viewModelStore, callbacks as? SavedStateRegistryOwner)
    }
}
