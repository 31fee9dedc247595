/*
 * Hands back callbacks cast to ViewModelStoreOwner on each call; an object that is not a
 * ViewModelStoreOwner makes invoke throw ClassCastException.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner

class ManageBeneficiaryFragmentViewModelFactory3(
    private val callbacks: ComponentCallbacks
) : Function0<ViewModelStoreOwner> {
    override operator fun invoke(): ViewModelStoreOwner {
        return callbacks as ViewModelStoreOwner
    }
}
