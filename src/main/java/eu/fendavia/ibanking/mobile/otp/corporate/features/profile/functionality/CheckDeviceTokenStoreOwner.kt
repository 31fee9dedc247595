package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import viewmodel.ViewModelFactory

class CheckDeviceTokenStoreOwner(
    val callbacks: ComponentCallbacks
) : kotlin.jvm.functions.Function0<ViewModelFactory> {

    /**
     * callbacks has to be a ViewModelStoreOwner or the cast throws. If it is no
     * SavedStateRegistryOwner, null is passed for that argument.
     */
    override fun invoke() = ViewModelFactory(
        (callbacks as ViewModelStoreOwner).viewModelStore,
        callbacks as? SavedStateRegistryOwner
    )
}
