/*
 * Each invocation returns callbacks as a ViewModelStoreOwner, and the cast throws
 * ClassCastException if callbacks does not implement that type.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner

class ManageBeneficiaryFragmentViewModelFactory5(
    private val callbacks: ComponentCallbacks
) : Function0<ViewModelStoreOwner> {
    override operator fun invoke(): ViewModelStoreOwner {
        return callbacks as ViewModelStoreOwner
    }
}
