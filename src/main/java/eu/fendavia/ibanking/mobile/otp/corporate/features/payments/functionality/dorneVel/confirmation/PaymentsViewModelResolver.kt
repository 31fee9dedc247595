/*
 * Resolves the PaymentsViewModel for a fragment through SessionHolder.resolveViewModel. Its
 * FragmentViewModelFactoryProvider builds the factory from the hosting activity's store, not from
 * the fragment's own store.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation

import androidx.fragment.app.Fragment
import session.SessionHolder
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentsViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier
import viewmodel.ViewModelFactory

class PaymentsViewModelResolver(
    val fragment: Fragment,
    owner: FragmentViewModelFactoryProvider
) : Lambda<PaymentsViewModel>(0), Function0<PaymentsViewModel> {
    /**
     * No qualifier and no parameters are ever supplied, because both fields are fixed at null.
     */
    val qualifier: Qualifier? = null
    val owner: Function0<ViewModelFactory> = owner
    val parameters: Nothing? = null

    override fun invoke(): PaymentsViewModel {
        // The fragment is passed where the other resolvers pass a ComponentCallbacks, and
        // owner::invoke defers requireActivity until resolveViewModel calls it.
        return SessionHolder.resolveViewModel(
            fragment,
            qualifier,
            PaymentsViewModel::class,
            owner::invoke,
            parameters
        )
    }
}
