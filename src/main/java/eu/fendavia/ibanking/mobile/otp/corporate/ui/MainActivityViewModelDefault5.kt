/*
 * Builds a ViewModelFactory from the component's ViewModelStore and, if available, its
 * SavedStateRegistryOwner; MainActivityViewModelDefault6 uses this object as its owner.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.internal.Lambda
import viewmodel.ViewModelFactory

class MainActivityViewModelDefault5(
    private val thisViewModel: ComponentCallbacks
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        // This cast throws unless the component is a ViewModelStoreOwner; without saved state the
        // second argument is null.
        return ViewModelFactory(
            (thisViewModel as ViewModelStoreOwner).viewModelStore,
            thisViewModel as? SavedStateRegistryOwner
        )
    }
}
