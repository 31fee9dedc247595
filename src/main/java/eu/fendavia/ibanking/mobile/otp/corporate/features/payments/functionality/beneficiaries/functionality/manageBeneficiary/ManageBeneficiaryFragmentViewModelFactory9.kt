package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.functions.Function0
import org.koin.androidx.viewmodel.ViewModelOwner

class ManageBeneficiaryFragmentViewModelFactory9(
    private val callbacks: ComponentCallbacks
) : Function0<ViewModelOwner> {
    override operator fun invoke(): ViewModelOwner {
        // Uses the component's own store. A non-ViewModelStoreOwner fails with ClassCastException,
        // and a missing SavedStateRegistryOwner just yields null.
        return ViewModelOwner(
            (callbacks as ViewModelStoreOwner).viewModelStore,
            callbacks as? SavedStateRegistryOwner
        )
    }
}
