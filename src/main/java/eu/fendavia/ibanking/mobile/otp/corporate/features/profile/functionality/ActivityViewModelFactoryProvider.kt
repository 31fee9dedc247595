package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

// Owner backed by the host activity, so the view model is shared with it.
class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelStoreOwner {

    override
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so invoke
     * only while it is attached.
     */
    fun invoke(): ViewModelStoreOwner
    = fragment.requireActivity()
}
