/*
 * Yields the fragment's host activity as the ViewModelStoreOwner. requireActivity throws
 * IllegalStateException when the fragment is not attached to an activity.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ManageBeneficiaryFragmentSharedViewModelFactory(
    private val fragment: Fragment
) : Function0<ViewModelStoreOwner> {
    override operator fun invoke(): ViewModelStoreOwner {
        return fragment.requireActivity()
    }
}
