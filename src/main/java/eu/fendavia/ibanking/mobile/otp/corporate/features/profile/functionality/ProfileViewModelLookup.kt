/*
 * Resolves ProfileViewModel via Koin's getViewModel into the store that ProfileStoreOwner returns,
 * so repeated invocations for one owner return the same instance while that owner lives.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.fragment.app.Fragment
import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.vm.ProfileViewModel

class ProfileViewModelLookup(
    private val callbacks: ComponentCallbacks,
    private val owner: ProfileStoreOwner
) : kotlin.jvm.functions.Function0<ProfileViewModel> {

    private val qualifier: Qualifier? = null
    private val parameters: Function0<ParametersHolder>? = null

    /**
     * Casting callbacks to Fragment throws ClassCastException for any other component.
     */
    override fun invoke(): ProfileViewModel = (callbacks as Fragment).getViewModel<ProfileViewModel>(qualifier = qualifier, ownerProducer = owner, parameters = parameters)
}
