/*
 * Returns its ComponentCallbacks as the ViewModelStoreOwner, so callbacks must implement that
 * interface or invoke throws ClassCastException.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner

class ManageBeneficiaryFragmentViewModelFactory1(
    private val callbacks: ComponentCallbacks
) : Function0<ViewModelStoreOwner> {
    override operator fun invoke(): ViewModelStoreOwner {
        return callbacks as ViewModelStoreOwner
    }
}
