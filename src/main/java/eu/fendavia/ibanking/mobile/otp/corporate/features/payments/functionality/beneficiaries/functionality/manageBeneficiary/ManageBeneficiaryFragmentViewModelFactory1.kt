package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.functions.Function0
import org.koin.androidx.viewmodel.ViewModelOwner

class ManageBeneficiaryFragmentViewModelFactory1(
    private val callbacks: ComponentCallbacks
) : Function0<ViewModelOwner> {
    override operator fun invoke(): ViewModelOwner {
        // Scopes view models to this component. Throws ClassCastException unless it is a
        // ViewModelStoreOwner. Saved state is passed only when supported.
        return ViewModelOwner(
            (callbacks as ViewModelStoreOwner).viewModelStore,
            callbacks as? SavedStateRegistryOwner
        )
    }
}
