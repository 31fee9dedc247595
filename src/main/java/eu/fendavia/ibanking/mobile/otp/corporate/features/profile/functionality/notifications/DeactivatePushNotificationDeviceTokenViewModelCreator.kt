/*
 * Resolves a DeactivatePushNotificationDeviceTokenViewModel on demand: invoke casts thisViewModel
 * to a Fragment and calls Koin's getViewModel with ProfileNotificationsStoreFactory17 as owner
 * producer and no qualifier or parameters.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import org.koin.core.parameter.ParametersHolder
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.fragment.app.Fragment
import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.push.di.vm.DeactivatePushNotificationDeviceTokenViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

/**
 * Lambda(0) records arity zero, matching the Function0 it implements.
 */
public final class DeactivatePushNotificationDeviceTokenViewModelCreator(
    val thisViewModel: ComponentCallbacks,
    owner: ProfileNotificationsStoreFactory17
) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        // Repeated calls against the same store return the same ViewModel instance rather than
        // building a new one.
        return (thisViewModel as Fragment).getViewModel<DeactivatePushNotificationDeviceTokenViewModel>(qualifier = qualifier, ownerProducer = owner, parameters = parameters)
    }

    val qualifier: Qualifier? = null

    val owner: Function0<ViewModelStoreOwner> = owner

    val parameters: Function0<ParametersHolder>? = null
}
