/*
 * Supplies the AddUserOrderTemplateWithSingleDetailViewModel on demand. Each invoke asks Koin for
 * it from the ViewModelStore of the owner that owner returns, so calls that use the same owner
 * share one instance.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.vm.AddUserOrderTemplateWithSingleDetailViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class AddUserOrderTemplateViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val owner: () -> ViewModelStoreOwner
) : Function0<AddUserOrderTemplateWithSingleDetailViewModel> {
    /**
     * This and parameters are both null, so Koin uses the unqualified definition and passes no
     * parameters.
     */
    private val qualifier: Qualifier? = null

    private val parameters: (() -> ParametersHolder)? = null

    override fun invoke(): AddUserOrderTemplateWithSingleDetailViewModel {
        // The cast throws ClassCastException if callbacks is not a Fragment.
        return (callbacks as Fragment).getViewModel<AddUserOrderTemplateWithSingleDetailViewModel>(qualifier = qualifier, ownerProducer = owner, parameters = parameters)
    }
}
