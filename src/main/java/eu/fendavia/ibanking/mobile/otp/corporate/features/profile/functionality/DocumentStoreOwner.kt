package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import s00.a_2

class DocumentStoreOwner(val callbacks: ComponentCallbacks) :
    kotlin.jvm.functions.Function0<a_2> {

    /**
     * callbacks must be a ViewModelStoreOwner or this cast throws. A component that is not a
     * SavedStateRegistryOwner passes null instead.
     */
    override fun invoke(): a_2 = a_2(
        (callbacks as ViewModelStoreOwner).viewModelStore,
        callbacks as? SavedStateRegistryOwner
    )
}
