package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import viewmodel.ViewModelFactory

/** @suppress */
class EnrollmentIndependentlyInputStepSpecialInlinedViewModelDefault1(
    private val viewModelHost: ComponentCallbacks,
) : () -> ViewModelFactory {
    /**
     * Throws ClassCastException unless the host is a ViewModelStoreOwner; a host that is not a
     * SavedStateRegistryOwner passes null instead.
     */
    override fun invoke(): ViewModelFactory =
        ViewModelFactory((viewModelHost as ViewModelStoreOwner).viewModelStore,
            viewModelHost as? SavedStateRegistryOwner)
}
