package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import s00.a_2

class ActivatePushStoreOwner(
    val callbacks: ComponentCallbacks
) : kotlin.jvm.functions.Function0<a_2> {

    /**
     * Throws ClassCastException unless callbacks is a ViewModelStoreOwner. A missing
     * SavedStateRegistryOwner yields null rather than failing.
     */
    override fun invoke() = a_2(
        (callbacks as ViewModelStoreOwner).viewModelStore,
        callbacks as? SavedStateRegistryOwner
    )
}
