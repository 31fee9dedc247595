package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Owner factory for the shared PaymentsViewModel.
 * Builds a ViewModelStoreOwner from the hosting activity's store.
 */
private class PaymentsViewModelStoreFactory(
    private val fragment: Fragment
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // Activity store: the view model outlives this fragment and is shared by that activity's
        // fragments; throws if detached.
        val storeOwner = fragment.requireActivity()

        return storeOwner
    }
}
