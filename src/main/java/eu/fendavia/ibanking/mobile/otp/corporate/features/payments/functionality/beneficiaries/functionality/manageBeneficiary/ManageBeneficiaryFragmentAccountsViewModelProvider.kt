/*
 * Returns a GetAuthorizedActiveDebitAccountsViewModel through Koin each time it is invoked. The
 * view model is kept in the ViewModelStore of the owner that the
 * ManageBeneficiaryFragmentViewModelFactory9 passed in produces, so repeated calls against the
 * same owner give back one shared instance instead of building a new one. Neither a qualifier nor
 * parameters are passed to the lookup.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.GetAuthorizedActiveDebitAccountsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder

class ManageBeneficiaryFragmentAccountsViewModelProvider(
    private val callbacks: ComponentCallbacks,
    owner: ManageBeneficiaryFragmentViewModelFactory9
) : Function0<GetAuthorizedActiveDebitAccountsViewModel> {
    private val qualifier: Qualifier? = null
    private val owner: Function0<ViewModelStoreOwner> = owner
    private val parameters: Function0<ParametersHolder>? = null

    override operator fun invoke(): GetAuthorizedActiveDebitAccountsViewModel {
        // The cast throws ClassCastException when callbacks is not a Fragment.
        return (callbacks as Fragment).getViewModel<GetAuthorizedActiveDebitAccountsViewModel>(qualifier = qualifier, ownerProducer = owner,
            parameters = parameters
        )
    }
}
