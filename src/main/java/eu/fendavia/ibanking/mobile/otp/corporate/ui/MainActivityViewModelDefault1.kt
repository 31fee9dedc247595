/*
 * Builds a ViewModelFactory from the component's ViewModelStore and, if it has one, its
 * saved-state registry owner; MainActivityViewModelDefault2 takes this object as its owner.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.internal.Lambda
import viewmodel.ViewModelFactory

class MainActivityViewModelDefault1(
    private val thisViewModel: ComponentCallbacks
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        // The hard cast throws ClassCastException unless the component is a ViewModelStoreOwner;
        // the safe cast passes null when it is not a SavedStateRegistryOwner.
        return ViewModelFactory(
            (thisViewModel as ViewModelStoreOwner).viewModelStore,
            thisViewModel as? SavedStateRegistryOwner
        )
    }
}
