/*
 * Gives deferred access to NavigationViewModel: nothing is looked up when the object is built, and
 * each invoke delegates to getViewModel with the fragment, the class and owner.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history

import androidx.fragment.app.Fragment
import org.koin.core.qualifier.Qualifier
import viewmodelext.getViewModel
import viewmodel.ViewModelFactory
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import kotlin.jvm.internal.Lambda

/**
 * thisSharedViewModel must be a Fragment, narrower than the ComponentCallbacks that the
 * ViewModelProvider classes accept.
 */
class SharedViewModelProvider8(
    private val thisSharedViewModel: Fragment,
    private val owner: () -> ViewModelFactory,
): Lambda<NavigationViewModel>(0), () -> NavigationViewModel {
    private val qualifier: Qualifier? = null
    // No parameters are passed.
    private val parameters: (() -> Nothing)? = null

    override fun invoke(): NavigationViewModel = getViewModel(
        thisSharedViewModel,
        qualifier,
        NavigationViewModel::class,
        owner,
        parameters
    )
}
