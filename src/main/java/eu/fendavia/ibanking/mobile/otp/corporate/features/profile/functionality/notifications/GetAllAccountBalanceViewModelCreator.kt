package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.GetAllAccountBalanceViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier
import session.SessionHolder

/**
 * Zero-argument factory resolving a GetAllAccountBalanceViewModel for thisViewModel, with owner
 * supplying the ViewModelFactory wrapper.
 */
public final class GetAllAccountBalanceViewModelCreator(
    val thisViewModel: ComponentCallbacks,
    owner: ProfileNotificationsStoreFactory1
) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        return SessionHolder.resolveViewModel(thisViewModel,
            qualifier,
            GetAllAccountBalanceViewModel::class,
            owner,
            parameters)
    }

    /**
     * Always null, so no qualifier is ever passed on.
     */
    val qualifier: Qualifier? = null

    val owner: Function0<Any> = owner

    val parameters: Function0<Any>? = null
}
