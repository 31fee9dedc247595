package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import viewmodel.ViewModelFactory

class ActivatePushStoreOwner(
    val callbacks: ComponentCallbacks
) : kotlin.jvm.functions.Function0<ViewModelFactory> {

    /**
     * Throws ClassCastException unless callbacks is a ViewModelStoreOwner. A missing
     * SavedStateRegistryOwner yields null rather than failing.
     */
    override fun invoke() = ViewModelFactory(
        (callbacks as ViewModelStoreOwner).viewModelStore,
        callbacks as? SavedStateRegistryOwner
    )
}
