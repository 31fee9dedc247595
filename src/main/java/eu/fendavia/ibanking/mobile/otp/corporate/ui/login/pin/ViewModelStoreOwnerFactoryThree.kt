/*
 * Builds a ViewModelFactory from the store of the component passed in, adding it as saved-state
 * owner when it has a registry.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import viewmodel.ViewModelFactory

class ViewModelStoreOwnerFactoryThree(
    private val callbacks: ComponentCallbacks
) : () -> Any {

    override fun invoke(): Any {
        val owner = callbacks as ViewModelStoreOwner
        // as? yields null when callbacks has no saved-state registry, whereas the hard cast above
        // throws.
        val savedState = callbacks as? SavedStateRegistryOwner
        return ViewModelFactory(owner.viewModelStore, savedState)
    }
}
