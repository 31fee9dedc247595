/*
 * Builds a ViewModelFactory from the component's ViewModelStore and, if present, its
 * SavedStateRegistryOwner; MainActivityViewModelDefault10 holds this object as its owner.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.internal.Lambda
import viewmodel.ViewModelFactory

class MainActivityViewModelDefault9(
    private val thisViewModel: ComponentCallbacks
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        // The hard cast throws ClassCastException for a non-ViewModelStoreOwner; the safe cast
        // yields null when there is no saved-state owner.
        return ViewModelFactory(
            (thisViewModel as ViewModelStoreOwner).viewModelStore,
            thisViewModel as? SavedStateRegistryOwner
        )
    }
}
