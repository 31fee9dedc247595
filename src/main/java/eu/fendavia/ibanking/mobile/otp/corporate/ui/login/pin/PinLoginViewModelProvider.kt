/*
 * Resolves PinLoginViewModel with Koin's getViewModel on the fragment behind callbacks. The view
 * model store comes from owner instead of the fragment's default, and the result is returned as
 * Any.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import viewmodel.ViewModelFactory
import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier

/**
 * callbacks must really be a Fragment, because invoke casts it and throws ClassCastException
 * otherwise. owner must return a ViewModelFactory when Koin calls ownerProducer.
 */
class PinLoginViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val owner: () -> Any?
) : () -> Any {

    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    /**
     * Resolved in the store the owner gives; qualifier and parameters are always null.
     */
    override fun invoke(): Any =
        (callbacks as Fragment).getViewModel<PinLoginViewModel>(qualifier = qualifier, ownerProducer = { owner.invoke() as ViewModelFactory }, parameters = parameters)
}
