/*
 * Wraps a Koin lookup of CheckDeviceSyroNiaViewModel in a Function0 so callers can put it off
 * until invoke.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import org.koin.core.parameter.ParametersHolder
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.fragment.app.Fragment
import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.push.di.vm.CheckDeviceSyroNiaViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

/**
 * Resolves a CheckDeviceSyroNiaViewModel, with owner from
 * ProfileNotificationsStoreFactory19 supplying the store wrapper.
 */
public final class CheckDeviceSyroNiaViewModelCreator(
    val thisViewModel: ComponentCallbacks,
    owner: ProfileNotificationsStoreFactory19
) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        // Two casts can fail here: thisViewModel must be a Fragment, and the object held by
        // ProfileNotificationsStoreFactory19 must be a ViewModelStoreOwner when Koin calls the
        // owner producer. If both wrap the same Fragment, the ViewModel is scoped to that
        // Fragment.
        return (thisViewModel as Fragment).getViewModel<CheckDeviceSyroNiaViewModel>(qualifier = qualifier, ownerProducer = owner, parameters = parameters)
    }

    val qualifier: Qualifier? = null

    val owner: Function0<ViewModelStoreOwner> = owner

    val parameters: Function0<ParametersHolder>? = null
}
