package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import viewmodel.ViewModelFactory
import kotlin.jvm.internal.Lambda

public final class ProfileNotificationsStoreFactory19(val thisViewModel: ComponentCallbacks) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        // Requires a ViewModelStoreOwner or throws ClassCastException; saved state is null if
        // unsupported.
        return ViewModelFactory((thisViewModel as ViewModelStoreOwner).viewModelStore,
            thisViewModel as? SavedStateRegistryOwner)
    }
}
