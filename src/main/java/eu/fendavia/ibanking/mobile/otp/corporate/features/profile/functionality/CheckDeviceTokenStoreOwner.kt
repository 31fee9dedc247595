package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import s00.a_2

class CheckDeviceTokenStoreOwner(
    val callbacks: ComponentCallbacks
) : kotlin.jvm.functions.Function0<a_2> {

    /**
     * callbacks has to be a ViewModelStoreOwner or the cast throws. If it is no
     * SavedStateRegistryOwner, null is passed for that argument.
     */
    override fun invoke() = a_2(
        (callbacks as ViewModelStoreOwner).viewModelStore,
        callbacks as? SavedStateRegistryOwner
    )
}
