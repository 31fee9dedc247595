package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import viewmodel.ViewModelFactory

class ProfileStoreOwner(val callbacks: ComponentCallbacks) :
    kotlin.jvm.functions.Function0<ViewModelFactory> {

    /**
     * A hard cast here, so callbacks must be a ViewModelStoreOwner. The saved-state owner is
     * optional and becomes null otherwise.
     */
    override fun invoke(): ViewModelFactory = ViewModelFactory(
        (callbacks as ViewModelStoreOwner).viewModelStore,
        callbacks as? SavedStateRegistryOwner
    )
}
