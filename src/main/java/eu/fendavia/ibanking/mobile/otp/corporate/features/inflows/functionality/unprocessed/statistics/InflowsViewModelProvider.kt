/*
 * Obtains the InflowsViewModel for an Android component through getViewModel, handing over the
 * component, the class and a function that yields the ViewModelFactory, with qualifier and
 * parameters fixed at null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.vm.InflowsViewModel
import viewmodelext.getViewModel
import viewmodel.ViewModelFactory

private class InflowsViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val owner: Function0<ViewModelFactory>
) : Function0<InflowsViewModel> {
    /**
     * These two fields are only ever null, so every call makes the same request with no qualifier
     * and no extra arguments.
     */
    private val qualifier: Qualifier? = null
    private val parameters: Function0<Any>? = null
    override fun invoke(): InflowsViewModel {
        return getViewModel(
            callbacks,
            qualifier,
            InflowsViewModel::class,
            owner,
            parameters
        )
    }
}
