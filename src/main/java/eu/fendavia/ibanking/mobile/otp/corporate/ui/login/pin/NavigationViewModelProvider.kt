/*
 * Resolves the activity-shared NavigationViewModel with Koin's getActivityViewModel, taking the
 * view model store from owner instead of the default. Callers cast the Any result back.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.core.parameter.ParametersHolder
import viewmodel.ViewModelFactory
import androidx.fragment.app.Fragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import org.koin.core.qualifier.Qualifier

/**
 * owner is called only when Koin runs ownerProducer, and its result must be a ViewModelFactory;
 * null or any other type makes the cast throw during the lookup.
 */
class NavigationViewModelProvider(
    private val fragment: Fragment,
    private val owner: () -> Any?
) : () -> Any {

    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    /**
     * Qualifier and parameters are always null, so only the class selects NavigationViewModel.
     */
    override fun invoke(): Any =
        fragment.getActivityViewModel<NavigationViewModel>(qualifier = qualifier, ownerProducer = { owner.invoke() as ViewModelFactory }, parameters = parameters)
}
