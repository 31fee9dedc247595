package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Owner factory for the shared PaymentsViewModel.
 * Builds a ViewModelOwner from the hosting activity's store.
 */
private class PaymentsViewModelStoreFactory(
    private val fragment: Fragment
) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        // Activity store: the view model outlives this fragment and is shared by that activity's
        // fragments; throws if detached.
        val storeOwner = fragment.requireActivity()

        val savedStateOwner = fragment.requireActivity()

        return ViewModelOwner(storeOwner.viewModelStore, savedStateOwner)
    }
}
