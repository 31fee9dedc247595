/*
 * Resolves CheckDeviceSyroNiaViewModel with Koin's getViewModel in the ViewModelStore that
 * CheckDeviceTokenStoreOwner yields, so it lives as long as that owner and repeat calls reuse it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.fragment.app.Fragment
import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.push.di.vm.CheckDeviceSyroNiaViewModel

class CheckDeviceTokenViewModelLookup(
    private val callbacks: ComponentCallbacks,
    private val owner: CheckDeviceTokenStoreOwner
) : kotlin.jvm.functions.Function0<CheckDeviceSyroNiaViewModel> {

    /**
     * A null qualifier and null parameters select the unqualified Koin definition and pass it no
     * arguments.
     */
    private val qualifier: Qualifier? = null
    private val parameters: Function0<ParametersHolder>? = null

    override fun invoke(): CheckDeviceSyroNiaViewModel = (callbacks as Fragment).getViewModel<CheckDeviceSyroNiaViewModel>(qualifier = qualifier, ownerProducer = owner, parameters = parameters)
}
