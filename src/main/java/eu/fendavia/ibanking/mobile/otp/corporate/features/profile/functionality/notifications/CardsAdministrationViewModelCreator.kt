package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.cards.CardsAdministrationViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier
import session.SessionHolder

/**
 * Resolves a CardsAdministrationViewModel through SessionHolder, with owner from
 * ProfileNotificationsStoreFactory7 supplying the store wrapper.
 */
public final class CardsAdministrationViewModelCreator(
    val thisViewModel: ComponentCallbacks,
    owner: ProfileNotificationsStoreFactory7
) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        return SessionHolder.resolveViewModel(thisViewModel,
            qualifier,
            CardsAdministrationViewModel::class,
            owner,
            parameters)
    }

    /**
     * Always null here, like parameters below.
     */
    val qualifier: Qualifier? = null

    val owner: Function0<Any> = owner

    val parameters: Function0<Any>? = null
}
