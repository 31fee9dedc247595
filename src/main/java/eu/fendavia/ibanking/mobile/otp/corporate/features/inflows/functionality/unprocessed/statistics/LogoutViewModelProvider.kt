/*
 * Resolves the LogoutViewModel for an Android component through getViewModel, with the store
 * chosen by the owner function and no qualifier or parameters.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import eu.fendavia.ibanking.mobile.otp.corporate.ui.logout.LogoutViewModel
import viewmodelext.getViewModel
import viewmodel.ViewModelFactory

private class LogoutViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val owner: Function0<ViewModelFactory>
) : Function0<LogoutViewModel> {
    private val qualifier: Qualifier? = null
    private val parameters: Function0<Any>? = null
    /**
     * No factory is stored here; the provider keeps only the component and the function, and
     * getViewModel asks the function for a factory.
     */
    override fun invoke(): LogoutViewModel {
        return getViewModel(
            callbacks,
            qualifier,
            LogoutViewModel::class,
            owner,
            parameters
        )
    }
}
