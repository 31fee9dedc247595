/*
 * Wraps Koin's getViewModel call for ActivatePushNotificationServiceViewModel in a zero-argument
 * function, so the ViewModel is fetched only when invoke runs.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import org.koin.core.parameter.ParametersHolder
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.fragment.app.Fragment
import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.push.di.vm.ActivatePushNotificationServiceViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

/**
 * Resolves an ActivatePushNotificationServiceViewModel; owner is a
 * ProfileNotificationsStoreFactory3 supplying the store wrapper, with no qualifier.
 */
public final class ActivatePushNotificationServiceViewModelCreator(
    val thisViewModel: ComponentCallbacks,
    owner: ProfileNotificationsStoreFactory3
) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        // The Fragment cast throws ClassCastException for any other ComponentCallbacks; Koin then
        // returns the instance held in the store of the owner produced by
        // ProfileNotificationsStoreFactory3, creating one if none is there yet.
        return (thisViewModel as Fragment).getViewModel<ActivatePushNotificationServiceViewModel>(qualifier = qualifier, ownerProducer = owner, parameters = parameters)
    }

    val qualifier: Qualifier? = null

    val owner: Function0<ViewModelStoreOwner> = owner

    val parameters: Function0<ParametersHolder>? = null
}
