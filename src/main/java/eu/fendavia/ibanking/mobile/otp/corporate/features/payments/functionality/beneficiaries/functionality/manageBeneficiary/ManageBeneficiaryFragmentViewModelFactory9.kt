/*
 * Converts callbacks to a ViewModelStoreOwner by casting on every call, which throws
 * ClassCastException when callbacks is not one.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner

class ManageBeneficiaryFragmentViewModelFactory9(
    private val callbacks: ComponentCallbacks
) : Function0<ViewModelStoreOwner> {
    override operator fun invoke(): ViewModelStoreOwner {
        return callbacks as ViewModelStoreOwner
    }
}
