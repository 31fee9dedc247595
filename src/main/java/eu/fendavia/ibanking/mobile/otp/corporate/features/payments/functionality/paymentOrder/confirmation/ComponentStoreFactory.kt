/*
 * Returns the wrapped component itself as a ViewModelStoreOwner, so it can serve as an owner
 * producer.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner

private class ComponentStoreFactory(
    private val callbacks: ComponentCallbacks
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // The cast throws ClassCastException unless callbacks also implements ViewModelStoreOwner.
        val storeOwner = callbacks as ViewModelStoreOwner

        return storeOwner
    }
}
