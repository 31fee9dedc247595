package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.functions.Function0
import org.koin.androidx.viewmodel.ViewModelOwner

class ManageBeneficiaryFragmentViewModelFactory3(
    private val callbacks: ComponentCallbacks
) : Function0<ViewModelOwner> {
    override operator fun invoke(): ViewModelOwner {
        // Component-scoped owner. A cast failure throws if there is no ViewModelStoreOwner, and
        // the saved-state registry becomes null when unavailable.
        return ViewModelOwner(
            (callbacks as ViewModelStoreOwner).viewModelStore,
            callbacks as? SavedStateRegistryOwner
        )
    }
}
