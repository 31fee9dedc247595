/*
 * Fetches the activity-shared LanguagesViewModel through Koin's getActivityViewModel and returns
 * it as Any. The store comes from the owner function rather than the default.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.core.parameter.ParametersHolder
import viewmodel.ViewModelFactory
import androidx.fragment.app.Fragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.languages.LanguagesViewModel
import org.koin.core.qualifier.Qualifier

class LanguagesViewModelProvider(
    private val fragment: Fragment,
    private val owner: () -> Any?
) : () -> Any {

    /**
     * Both stay null, so Koin selects LanguagesViewModel by class alone and passes no constructor
     * parameters.
     */
    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    override fun invoke(): Any =
        fragment.getActivityViewModel<LanguagesViewModel>(qualifier = qualifier, ownerProducer = { owner.invoke() as ViewModelFactory }, parameters = parameters)
}
