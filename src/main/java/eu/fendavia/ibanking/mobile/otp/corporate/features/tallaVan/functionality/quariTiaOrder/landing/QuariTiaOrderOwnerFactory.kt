/*
 * Hands back the given component as the ViewModelStoreOwner for a view-model lookup. The cast
 * throws ClassCastException if the component is not an owner.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import androidx.lifecycle.ViewModelStoreOwner
import android.content.ComponentCallbacks

class QuariTiaOrderOwnerFactory(private val callbacks: ComponentCallbacks) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return callbacks as ViewModelStoreOwner
    }
}
