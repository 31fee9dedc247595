/*
 * Returns the hosting activity as the ViewModelStoreOwner, so ViewModels stored there outlive the
 * fragment.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

private class OtpViewModelStoreFactory(
    private val fragment: Fragment
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        val storeOwner = fragment.requireActivity()

        return storeOwner
    }
}
