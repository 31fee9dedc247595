/*
 * Supplies the LogoutViewModel by asking Koin for it from the ViewModelStore of the owner that
 * owner produces. Callers that hold the same owner get the same instance.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.logout.LogoutViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Provider for LogoutViewModel.
 * Retrieves or creates a LogoutViewModel scoped to the component store.
 */
private class LogoutViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val owner: () -> ViewModelStoreOwner
) : Function0<LogoutViewModel> {
    /**
     * This is null together with parameters, so Koin uses the unqualified definition with no
     * parameters.
     */
    private val qualifier: Qualifier? = null

    private val parameters: (() -> ParametersHolder)? = null

    override fun invoke(): LogoutViewModel {
        // callbacks must be a Fragment, otherwise the cast throws ClassCastException.
        return (callbacks as Fragment).getViewModel<LogoutViewModel>(qualifier = qualifier, ownerProducer = owner, parameters = parameters)
    }
}
