package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.functions.Function0
import org.koin.androidx.viewmodel.ViewModelOwner

class ManageBeneficiaryFragmentViewModelFactory7(
    private val callbacks: ComponentCallbacks
) : Function0<ViewModelOwner> {
    override operator fun invoke(): ViewModelOwner {
        // View models get this component's store, so they clear with it. The first cast is
        // mandatory, while the saved-state cast may yield null.
        return ViewModelOwner(
            (callbacks as ViewModelStoreOwner).viewModelStore,
            callbacks as? SavedStateRegistryOwner
        )
    }
}
