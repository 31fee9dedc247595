package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import viewmodel.ViewModelFactory
import kotlin.jvm.internal.Lambda

public final class ProfileNotificationsStoreFactory5(val thisViewModel: ComponentCallbacks) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        // Hard cast fails with ClassCastException for a non-ViewModelStoreOwner; the soft cast
        // leaves saved state as null instead.
        return ViewModelFactory((thisViewModel as ViewModelStoreOwner).viewModelStore,
            thisViewModel as? SavedStateRegistryOwner)
    }
}
