/*
 * Hands back the given component itself as the view model store owner, so view models resolved
 * through it are scoped to that component.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner

@Suppress("unused")
class ProfileViewModelFactoryProvider(private val callbacks: ComponentCallbacks) :
        () -> ViewModelStoreOwner {
    /** Throws ClassCastException unless callbacks is a ViewModelStoreOwner. */
    override fun invoke(): ViewModelStoreOwner =
            callbacks as ViewModelStoreOwner
}
