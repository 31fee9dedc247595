/*
 * Looks up the activity-shared PromoViewModel with Koin's getActivityViewModel. The store is
 * whatever ViewModelFactory owner returns at lookup time.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.core.parameter.ParametersHolder
import viewmodel.ViewModelFactory
import androidx.fragment.app.Fragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.vm.PromoViewModel
import org.koin.core.qualifier.Qualifier

class PromoViewModelProvider(
    private val fragment: Fragment,
    private val owner: () -> Any?
) : () -> Any {

    /**
     * Both stay null, so the definition is chosen by class alone and built with no extra
     * parameters.
     */
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    /**
     * The result is typed Any, so callers cast it to PromoViewModel.
     */
    override fun invoke(): Any =
        fragment.getActivityViewModel<PromoViewModel>(qualifier = qualifier, ownerProducer = { owner.invoke() as ViewModelFactory }, parameters = parameters)
}
