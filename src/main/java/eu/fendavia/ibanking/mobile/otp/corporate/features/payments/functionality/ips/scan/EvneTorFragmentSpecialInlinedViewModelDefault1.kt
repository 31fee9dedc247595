/*
 * Supplies the view model store owner by casting the held callbacks, failing with
 * ClassCastException if the component is not a ViewModelStoreOwner; Default2 uses it as its owner
 * producer.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class EvneTorFragmentSpecialInlinedViewModelDefault1(
    private val callbacks: ComponentCallbacks,
) :
    Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return callbacks as ViewModelStoreOwner
    }
}
