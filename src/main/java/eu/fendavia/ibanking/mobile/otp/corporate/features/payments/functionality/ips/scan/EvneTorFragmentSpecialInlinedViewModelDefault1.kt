package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

class EvneTorFragmentSpecialInlinedViewModelDefault1(
    private val callbacks: ComponentCallbacks,
) :
    Lambda<ViewModelOwner>(0), () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        // The cast throws unless callbacks is a ViewModelStoreOwner. The saved-state owner is
        // optional and becomes null instead.
        return ViewModelOwner((callbacks as ViewModelStoreOwner).viewModelStore, callbacks as? SavedStateRegistryOwner)
    }
}
