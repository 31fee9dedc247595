/*
 * Resolves NavigationViewModel with getActivityViewModel in the store of the fragment's host
 * activity, reached through ActivityViewModelFactoryProvider, so fragments of that activity using
 * this lookup share one instance.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import androidx.fragment.app.Fragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel

class NavigationViewModelLookup(
    private val fragment: Fragment,
    private val owner: ActivityViewModelFactoryProvider
) : kotlin.jvm.functions.Function0<NavigationViewModel> {

    private val qualifier: Qualifier? = null
    private val parameters: Function0<ParametersHolder>? = null

    /**
     * The fragment must be attached, since requireActivity throws IllegalStateException otherwise.
     */
    override fun invoke(): NavigationViewModel = fragment.getActivityViewModel<NavigationViewModel>(qualifier = qualifier, ownerProducer = owner, parameters = parameters)
}
