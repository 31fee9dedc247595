package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import viewmodel.ViewModelFactory

class DocumentStoreOwner(val callbacks: ComponentCallbacks) :
    kotlin.jvm.functions.Function0<ViewModelFactory> {

    /**
     * callbacks must be a ViewModelStoreOwner or this cast throws. A component that is not a
     * SavedStateRegistryOwner passes null instead.
     */
    override fun invoke(): ViewModelFactory = ViewModelFactory(
        (callbacks as ViewModelStoreOwner).viewModelStore,
        callbacks as? SavedStateRegistryOwner
    )
}
