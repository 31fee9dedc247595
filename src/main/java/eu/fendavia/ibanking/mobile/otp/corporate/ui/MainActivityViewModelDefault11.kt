/*
 * Builds a ViewModelFactory from the component's ViewModelStore plus, when available, its
 * SavedStateRegistryOwner; MainActivityViewModelDefault12 receives this object as its owner.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.internal.Lambda
import viewmodel.ViewModelFactory

class MainActivityViewModelDefault11(
    private val thisViewModel: ComponentCallbacks
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        // The component must be a ViewModelStoreOwner or this cast throws; lacking saved state
        // only yields null for the second argument.
        return ViewModelFactory(
            (thisViewModel as ViewModelStoreOwner).viewModelStore,
            thisViewModel as? SavedStateRegistryOwner
        )
    }
}
