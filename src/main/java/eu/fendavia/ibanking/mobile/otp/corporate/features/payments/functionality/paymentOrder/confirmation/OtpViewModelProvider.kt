package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

import androidx.fragment.app.Fragment
import eu.fendavia.ibanking.mobile.otp.corporate.di.vm.OTPViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class OtpViewModelProvider(
    private val fragment: Fragment,
    private val owner: () -> ViewModelOwner
) : Function0<OTPViewModel> {
    private val qualifier: Qualifier? = null

    private val parameters: (() -> ParametersHolder)? = null

    override fun invoke(): OTPViewModel {
        // Null qualifier and parameters select the default OTPViewModel definition; the scope is
        // whatever store the owner lambda returns.
        return fragment.getSharedViewModel(qualifier = qualifier, clazz = OTPViewModel::class, owner = owner, parameters = parameters)
    }
}
