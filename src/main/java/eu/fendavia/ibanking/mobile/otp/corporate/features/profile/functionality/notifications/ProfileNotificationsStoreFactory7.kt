package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import viewmodel.ViewModelFactory
import kotlin.jvm.internal.Lambda

public final class ProfileNotificationsStoreFactory7(val thisViewModel: ComponentCallbacks) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        // thisViewModel must be a ViewModelStoreOwner or this throws ClassCastException; saved
        // state is optional and becomes null.
        return ViewModelFactory((thisViewModel as ViewModelStoreOwner).viewModelStore,
            thisViewModel as? SavedStateRegistryOwner)
    }
}
