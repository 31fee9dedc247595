/*
 * Supplies the PaymentsViewModel through Koin's activity ViewModel lookup, using the store of the
 * owner that the owner lambda yields. When that owner is the activity, every fragment of it
 * receives the same instance.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentsViewModel
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Provider for PaymentsViewModel.
 * Retrieves or creates a shared PaymentsViewModel instance.
 */
private class PaymentsViewModelProvider(
    private val fragment: Fragment,
    private val owner: () -> ViewModelStoreOwner
) : Function0<PaymentsViewModel> {
    /**
     * With parameters also null, Koin resolves the default definition and passes no parameters.
     */
    private val qualifier: Qualifier? = null

    private val parameters: (() -> ParametersHolder)? = null

    override fun invoke(): PaymentsViewModel {
        return fragment.getActivityViewModel<PaymentsViewModel>(qualifier = qualifier, ownerProducer = owner, parameters = parameters)
    }
}
