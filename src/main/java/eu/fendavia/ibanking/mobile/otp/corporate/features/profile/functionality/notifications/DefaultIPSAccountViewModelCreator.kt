package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.defaultIpsAccount.DefaultIPSAccountViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier
import session.SessionHolder

/**
 * Resolves a DefaultIPSAccountViewModel on each invoke, passing owner as the supplier of the store
 * wrapper built by ProfileNotificationsStoreFactory3.
 */
public final class DefaultIPSAccountViewModelCreator(
    val thisViewModel: ComponentCallbacks,
    owner: ProfileNotificationsStoreFactory3
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return SessionHolder.resolveViewModel(thisViewModel,
            qualifier,
            DefaultIPSAccountViewModel::class,
            owner,
            parameters)
    }

    val qualifier: Qualifier? = null

    val owner: Function0<Any> = owner

    /**
     * Never set, so resolution always runs without parameters.
     */
    val parameters: Function0<Any>? = null
}
