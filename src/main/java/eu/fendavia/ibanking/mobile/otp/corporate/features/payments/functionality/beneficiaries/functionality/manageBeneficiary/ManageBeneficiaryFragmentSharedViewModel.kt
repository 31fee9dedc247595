/*
 * Obtains the ManageBeneficiaryViewModel through Koin's getActivityViewModel, using the store
 * owner supplied by a ManageBeneficiaryFragmentSharedViewModelFactory. Any fragment that asks this
 * way against the same owner receives the same instance and can share state through it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.core.parameter.ParametersHolder

class ManageBeneficiaryFragmentSharedViewModel(
    private val fragment: Fragment,
    owner: ManageBeneficiaryFragmentSharedViewModelFactory
) : Function0<ManageBeneficiaryViewModel> {
    private val qualifier: Qualifier? = null
    private val owner: Function0<ViewModelStoreOwner> = owner
    private val parameters: Function0<ParametersHolder>? = null

    override operator fun invoke(): ManageBeneficiaryViewModel {
        return fragment.getActivityViewModel<ManageBeneficiaryViewModel>(qualifier = qualifier, ownerProducer = owner,
            parameters = parameters
        )
    }
}
