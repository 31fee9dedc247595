package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.QuariTiaOrderViewModel
import viewmodelext.getViewModel
import viewmodel.ViewModelFactory

private class QuariTiaOrderViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val owner: Function0<ViewModelFactory>
) : Function0<QuariTiaOrderViewModel> {
    private val qualifier: Qualifier? = null
    private val parameters: Function0<Any>? = null
    override fun invoke(): QuariTiaOrderViewModel {
        // The QuariTiaOrderViewModel lives in whichever store owner supplies and shares its
        // lifetime; qualifier and parameters are always null here.
        return getViewModel(
            callbacks,
            qualifier,
            QuariTiaOrderViewModel::class,
            owner,
            parameters
        )
    }
}
