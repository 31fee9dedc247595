/*
 * Fetches the activity-shared OTPViewModel through Koin's getActivityViewModel, using the store
 * that owner supplies, and returns it as Any for the caller to cast.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.core.parameter.ParametersHolder
import viewmodel.ViewModelFactory
import androidx.fragment.app.Fragment
import eu.fendavia.ibanking.mobile.otp.corporate.di.vm.OTPViewModel
import org.koin.core.qualifier.Qualifier

/**
 * owner's result is cast to ViewModelFactory only inside ownerProducer, so a wrong owner fails at
 * lookup rather than when this provider is built.
 */
class OTPViewModelProvider(
    private val fragment: Fragment,
    private val owner: () -> Any?
) : () -> Any {

    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    /**
     * Same lookup as the other shared providers, keyed only by OTPViewModel::class.
     */
    override fun invoke(): Any =
        fragment.getActivityViewModel<OTPViewModel>(qualifier = qualifier, ownerProducer = { owner.invoke() as ViewModelFactory }, parameters = parameters)
}
