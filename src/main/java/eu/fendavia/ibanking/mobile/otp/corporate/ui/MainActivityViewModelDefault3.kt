/*
 * Creates a ViewModelFactory over the component's ViewModelStore, with its SavedStateRegistryOwner
 * when present; MainActivityViewModelDefault4 holds this object as its owner.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.internal.Lambda
import viewmodel.ViewModelFactory

class MainActivityViewModelDefault3(
    private val thisViewModel: ComponentCallbacks
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        // The hard cast throws for a non-ViewModelStoreOwner, while a missing saved-state owner
        // just becomes null.
        return ViewModelFactory(
            (thisViewModel as ViewModelStoreOwner).viewModelStore,
            thisViewModel as? SavedStateRegistryOwner
        )
    }
}
