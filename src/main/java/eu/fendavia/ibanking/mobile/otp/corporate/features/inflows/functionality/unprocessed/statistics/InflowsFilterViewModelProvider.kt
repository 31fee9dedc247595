/*
 * Supplies the InflowsFilterViewModel for a fragment by passing the fragment, the
 * InflowsFilterViewModel class and a factory-producing owner function to getViewModel, with
 * qualifier and parameters fixed at null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import androidx.fragment.app.Fragment
import org.koin.core.qualifier.Qualifier
import app.transactionfilter2.InflowsFilterViewModel
import viewmodel.ViewModelFactory
import viewmodelext.getViewModel

private class InflowsFilterViewModelProvider(
    private val fragment: Fragment,
    private val owner: Function0<ViewModelFactory>
) : Function0<InflowsFilterViewModel> {
    private val qualifier: Qualifier? = null
    private val parameters: Function0<Any>? = null
    /**
     * The owner function is handed over uncalled, so getViewModel decides when the factory is
     * built and which store it uses.
     */
    override fun invoke(): InflowsFilterViewModel {
        return getViewModel(
            fragment,
            qualifier,
            InflowsFilterViewModel::class,
            owner,
            parameters
        )
    }
}
