package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import androidx.fragment.app.Fragment
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.functions.Function0
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Supplies the ManageBeneficiaryViewModel held by the host activity, so every fragment there gets
 * the same instance.
 */
class ManageBeneficiaryFragmentSharedViewModel(
    private val fragment: Fragment,
    owner: ManageBeneficiaryFragmentSharedViewModelFactory
) : Function0<ManageBeneficiaryViewModel> {
    /**
     * A null qualifier and null parameters select the default Koin definition without injected
     * arguments.
     */
    private val qualifier: Qualifier? = null
    private val owner: Function0<ViewModelOwner> = owner
    private val parameters: Function0<ParametersHolder>? = null

    override operator fun invoke(): ManageBeneficiaryViewModel {
        return fragment.getSharedViewModel(
            qualifier = qualifier,
            clazz = ManageBeneficiaryViewModel::class,
            owner = owner,
            parameters = parameters
        )
    }
}
