package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

import androidx.fragment.app.Fragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Provider for PaymentsViewModel.
 * Retrieves or creates a shared PaymentsViewModel instance.
 */
private class PaymentsViewModelProvider(
    private val fragment: Fragment,
    private val owner: () -> ViewModelOwner
) : Function0<PaymentsViewModel> {
    private val qualifier: Qualifier? = null

    private val parameters: (() -> ParametersHolder)? = null

    override fun invoke(): PaymentsViewModel {
        // Scope comes from the owner lambda; null qualifier and parameters select the default
        // PaymentsViewModel definition.
        return fragment.getSharedViewModel(qualifier = qualifier, clazz = PaymentsViewModel::class, owner = owner, parameters = parameters)
    }
}
