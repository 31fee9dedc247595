/*
 * Resolves UpdateUserOrderTemplateWithSingleDetailViewModel through Koin each time it is invoked
 * and places it in the ViewModelStore of the owner produced by
 * ManageBeneficiaryFragmentViewModelFactory3. The owner is fetched on every call rather than
 * captured at construction, so the provider can be created before that owner is usable.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.vm.UpdateUserOrderTemplateWithSingleDetailViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder

class ManageBeneficiaryFragmentUpdateTemplateViewModelProvider(
    private val callbacks: ComponentCallbacks,
    owner: ManageBeneficiaryFragmentViewModelFactory3
) : Function0<UpdateUserOrderTemplateWithSingleDetailViewModel> {
    private val qualifier: Qualifier? = null
    private val owner: Function0<ViewModelStoreOwner> = owner
    private val parameters: Function0<ParametersHolder>? = null

    override operator fun invoke(): UpdateUserOrderTemplateWithSingleDetailViewModel {
        // callbacks must be a Fragment; otherwise the cast raises ClassCastException before Koin
        // is reached.
        return (callbacks as Fragment).getViewModel<UpdateUserOrderTemplateWithSingleDetailViewModel>(qualifier = qualifier, ownerProducer = owner,
            parameters = parameters
        )
    }
}
