package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

@Suppress("unused")
class ProfileViewModelFactoryProvider(private val callbacks: ComponentCallbacks) :
        () -> s00.a_2 {
    /**
     * The cast throws if callbacks is not a ViewModelStoreOwner, while a missing
     * SavedStateRegistryOwner just passes null.
     */
    override fun invoke() =
            s00.a_2((callbacks as ViewModelStoreOwner).viewModelStore,
                    callbacks as? SavedStateRegistryOwner)
}
