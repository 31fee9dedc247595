package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

private class OtpViewModelStoreFactory(
    private val fragment: Fragment
) : Function0<ViewModelOwner> {
    /**
     * Same activity-scoped owner as for PaymentsViewModel, so OTPViewModel is shared across the
     * activity's fragments.
     */
    override fun invoke(): ViewModelOwner {
        val storeOwner = fragment.requireActivity()

        val savedStateOwner = fragment.requireActivity()

        return ViewModelOwner(storeOwner.viewModelStore, savedStateOwner)
    }
}
