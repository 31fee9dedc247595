/*
 * Each call wraps the given component's view model store in a new ViewModelFactory, with the
 * component as saved-state owner if possible.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import viewmodel.ViewModelFactory

class ViewModelStoreOwnerFactoryTwo(
    private val callbacks: ComponentCallbacks
) : () -> Any {

    override fun invoke(): Any {
        val owner = callbacks as ViewModelStoreOwner
        // A component without a saved-state registry gives null here, not an exception; a
        // non-store component fails on the cast above.
        val savedState = callbacks as? SavedStateRegistryOwner
        return ViewModelFactory(owner.viewModelStore, savedState)
    }
}
