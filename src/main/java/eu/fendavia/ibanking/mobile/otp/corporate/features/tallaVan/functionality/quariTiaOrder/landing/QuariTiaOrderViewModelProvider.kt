package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.QuariTiaOrderViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class QuariTiaOrderViewModelProvider(
        private val callbacks: ComponentCallbacks,
        private val owner: QuariTiaOrderOwnerFactory
) : Function0<Any> {
    val qualifier: Qualifier? = null
    val parameters: ParametersDefinition? = null
    /**
     * The ViewModel is kept in the owner's ViewModelStore, so calls that share a store get one
     * instance. The qualifier and parameters are always null.
     */
    override fun invoke(): Any {
        return callbacks.getViewModel(
                qualifier = qualifier,
                owner = owner,
                clazz = QuariTiaOrderViewModel::class,
                parameters = parameters
        )
    }
}
