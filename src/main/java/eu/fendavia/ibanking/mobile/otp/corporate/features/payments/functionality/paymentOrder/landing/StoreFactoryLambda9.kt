package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.internal.Lambda
import viewmodel.ViewModelFactory

class StoreFactoryLambda9(val callbacks: ComponentCallbacks) : Lambda<ViewModelFactory>(0),
    () -> ViewModelFactory {
    override fun invoke(): ViewModelFactory {
        // This throws ClassCastException unless callbacks is a ViewModelStoreOwner. Only the
        // saved-state registry may be absent.
        val storeOwner = callbacks as ViewModelStoreOwner
        // The saved-state registry is passed only when callbacks provides one.
        return ViewModelFactory(storeOwner.viewModelStore, callbacks as? SavedStateRegistryOwner)
    }
}
