package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.push.di.vm.CheckDeviceSyroNiaViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier
import session.SessionHolder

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
        return SessionHolder.resolveViewModel(thisViewModel,
            qualifier,
            CheckDeviceSyroNiaViewModel::class,
            owner,
            parameters)
    }

    val qualifier: Qualifier? = null

    val owner: Function0<Any> = owner

    /**
     * Fixed at null, as is qualifier.
     */
    val parameters: Function0<Any>? = null
}
