/*
 * Resolves UserConfigurationViewModel with Koin's getViewModel on the fragment behind callbacks.
 * The view model store comes from owner instead of the fragment itself, and callers cast the Any
 * result.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import viewmodel.ViewModelFactory
import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import app.profile2.UserConfigurationViewModel

/**
 * callbacks is declared as ComponentCallbacks but must be a Fragment, or invoke throws
 * ClassCastException. owner must yield a ViewModelFactory, or the cast in ownerProducer throws
 * during the lookup.
 */
class UserConfigurationViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val owner: () -> Any?
) : () -> Any {

    private val qualifier: Qualifier? = null
    private val parameters: (() -> ParametersHolder)? = null

    /**
     * Resolves UserConfigurationViewModel on each call; qualifier and parameters are null.
     */
    override fun invoke(): Any =
        (callbacks as Fragment).getViewModel<UserConfigurationViewModel>(qualifier = qualifier, ownerProducer = { owner.invoke() as ViewModelFactory }, parameters = parameters)
}
