package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.push.di.vm.DeactivatePushNotificationDeviceTokenViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier
import session.SessionHolder

/**
 * Resolves a DeactivatePushNotificationDeviceTokenViewModel with owner from
 * ProfileNotificationsStoreFactory17, with qualifier and parameters null.
 */
public final class DeactivatePushNotificationDeviceTokenViewModelCreator(
    val thisViewModel: ComponentCallbacks,
    owner: ProfileNotificationsStoreFactory17
) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        return SessionHolder.resolveViewModel(thisViewModel,
            qualifier,
            DeactivatePushNotificationDeviceTokenViewModel::class,
            owner,
            parameters)
    }

    val qualifier: Qualifier? = null

    val owner: Function0<Any> = owner

    /**
     * Never assigned anything but null.
     */
    val parameters: Function0<Any>? = null
}
