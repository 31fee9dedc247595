package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.accounts.AccountsAdministrationViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier
import session.SessionHolder

/**
 * Lazily resolves an AccountsAdministrationViewModel; qualifier and parameters stay null, and
 * owner from ProfileNotificationsStoreFactory5 provides the ViewModelFactory.
 */
public final class AccountsAdministrationViewModelCreator(
    val thisViewModel: ComponentCallbacks,
    owner: ProfileNotificationsStoreFactory5
) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        return SessionHolder.resolveViewModel(thisViewModel,
            qualifier,
            AccountsAdministrationViewModel::class,
            owner,
            parameters)
    }

    /**
     * Both qualifier and parameters are fixed at null for this creator.
     */
    val qualifier: Qualifier? = null

    val owner: Function0<Any> = owner

    val parameters: Function0<Any>? = null
}
