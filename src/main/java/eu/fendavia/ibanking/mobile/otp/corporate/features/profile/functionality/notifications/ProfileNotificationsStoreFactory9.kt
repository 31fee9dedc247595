package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import viewmodel.ViewModelFactory
import kotlin.jvm.internal.Lambda

public final class ProfileNotificationsStoreFactory9(val thisViewModel: ComponentCallbacks) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        // Throws ClassCastException when thisViewModel is not a ViewModelStoreOwner; a missing
        // SavedStateRegistryOwner just yields null.
        return ViewModelFactory((thisViewModel as ViewModelStoreOwner).viewModelStore,
            thisViewModel as? SavedStateRegistryOwner)
    }
}
