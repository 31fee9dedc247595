package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.push.di.vm.ActivatePushNotificationServiceViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier
import session.SessionHolder

/**
 * Resolves an ActivatePushNotificationServiceViewModel; owner is a
 * ProfileNotificationsStoreFactory15 supplying the store wrapper, with no qualifier.
 */
public final class ActivatePushNotificationServiceViewModelCreator(
    val thisViewModel: ComponentCallbacks,
    owner: ProfileNotificationsStoreFactory15
) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        return SessionHolder.resolveViewModel(thisViewModel,
            qualifier,
            ActivatePushNotificationServiceViewModel::class,
            owner,
            parameters)
    }

    val qualifier: Qualifier? = null

    val owner: Function0<Any> = owner

    /**
     * Always null, so no parameters reach resolution.
     */
    val parameters: Function0<Any>? = null
}
