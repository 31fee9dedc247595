/*
 * Supplies a ViewModelFactory for the given component; the component must be a
 * ViewModelStoreOwner, while the saved-state side is optional.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import viewmodel.ViewModelFactory
import kotlin.jvm.internal.Lambda

class ViewModelStoreFactory3(
    private val thisViewModel: ComponentCallbacks,
): Lambda<ViewModelFactory>(0), () -> ViewModelFactory {
    /**
     * as? gives null for a component that is not a SavedStateRegistryOwner, so the factory then
     * receives null as its second argument.
     */
    override fun invoke(): ViewModelFactory = ViewModelFactory(
        (thisViewModel as ViewModelStoreOwner).viewModelStore,
        thisViewModel as? SavedStateRegistryOwner
    )
}
