/*
 * Resolves PaymentCodebookViewModel from Koin whenever it is invoked and stores it in the
 * ViewModelStoreOwner returned by ManageBeneficiaryFragmentViewModelFactory7. Repeated invocations
 * against the same owner therefore return one instance.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentCodebookViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder

class ManageBeneficiaryFragmentPaymentCodebookViewModelProvider(
    private val callbacks: ComponentCallbacks,
    owner: ManageBeneficiaryFragmentViewModelFactory7
) : Function0<PaymentCodebookViewModel> {
    private val qualifier: Qualifier? = null
    private val owner: Function0<ViewModelStoreOwner> = owner
    private val parameters: Function0<ParametersHolder>? = null

    override operator fun invoke(): PaymentCodebookViewModel {
        // Qualifier and parameters are both null here, so the unqualified definition is used and
        // built without arguments.
        return (callbacks as Fragment).getViewModel<PaymentCodebookViewModel>(qualifier = qualifier, ownerProducer = owner,
            parameters = parameters
        )
    }
}
