/*
 * Supplies the OTPViewModel through Koin's activity ViewModel lookup. It is stored in whatever
 * owner the owner lambda returns, so fragments sharing that owner see one instance.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import eu.fendavia.ibanking.mobile.otp.corporate.di.vm.OTPViewModel
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class OtpViewModelProvider(
    private val fragment: Fragment,
    private val owner: () -> ViewModelStoreOwner
) : Function0<OTPViewModel> {
    /**
     * This is left null along with parameters, which selects the default definition without
     * parameters.
     */
    private val qualifier: Qualifier? = null

    private val parameters: (() -> ParametersHolder)? = null

    override fun invoke(): OTPViewModel {
        return fragment.getActivityViewModel<OTPViewModel>(qualifier = qualifier, ownerProducer = owner, parameters = parameters)
    }
}
