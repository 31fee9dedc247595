/*
 * Hands out the DeleteUserOrderTemplateViewModel on demand by asking Koin for it against the
 * ViewModelStoreOwner from a ManageBeneficiaryFragmentViewModelFactory1. No lookup happens when
 * the provider is constructed, only when invoke runs, and the owner is asked for again on every
 * call.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.vm.DeleteUserOrderTemplateViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder

class ManageBeneficiaryFragmentDeleteTemplateViewModelProvider(
    private val callbacks: ComponentCallbacks,
    owner: ManageBeneficiaryFragmentViewModelFactory1
) : Function0<DeleteUserOrderTemplateViewModel> {
    private val qualifier: Qualifier? = null
    private val owner: Function0<ViewModelStoreOwner> = owner
    /**
     * Null, so no constructor parameters reach the Koin definition.
     */
    private val parameters: Function0<ParametersHolder>? = null

    override operator fun invoke(): DeleteUserOrderTemplateViewModel {
        // Fails with ClassCastException if callbacks is not a Fragment.
        return (callbacks as Fragment).getViewModel<DeleteUserOrderTemplateViewModel>(qualifier = qualifier, ownerProducer = owner,
            parameters = parameters
        )
    }
}
