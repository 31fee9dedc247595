/*
 * Supplies callbacks itself as the ViewModelStoreOwner whenever invoked; callbacks lacking that
 * interface cause ClassCastException at call time.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner

class ManageBeneficiaryFragmentViewModelFactory7(
    private val callbacks: ComponentCallbacks
) : Function0<ViewModelStoreOwner> {
    override operator fun invoke(): ViewModelStoreOwner {
        return callbacks as ViewModelStoreOwner
    }
}
