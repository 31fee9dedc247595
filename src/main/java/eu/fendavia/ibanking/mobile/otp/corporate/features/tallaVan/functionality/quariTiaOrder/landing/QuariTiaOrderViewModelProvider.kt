/*
 * Resolves QuariTiaOrderViewModel through Koin when invoked, using the store owner that
 * QuariTiaOrderOwnerFactory returns. The callbacks must be a Fragment, or the cast throws
 * ClassCastException.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.QuariTiaOrderViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class QuariTiaOrderViewModelProvider(
        private val callbacks: ComponentCallbacks,
        private val owner: QuariTiaOrderOwnerFactory
) : Function0<Any> {
    /**
     * Both qualifier and parameters are always null, so Koin uses the default
     * QuariTiaOrderViewModel definition and injects no parameters.
     */
    val qualifier: Qualifier? = null
    val parameters: (() -> ParametersHolder)? = null
    override fun invoke(): Any {
        return (callbacks as Fragment).getViewModel<QuariTiaOrderViewModel>(qualifier = qualifier, ownerProducer = owner, parameters = parameters)
    }
}
