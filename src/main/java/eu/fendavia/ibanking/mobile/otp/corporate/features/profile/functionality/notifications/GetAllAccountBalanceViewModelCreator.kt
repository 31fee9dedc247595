/*
 * Produces GetAllAccountBalanceViewModel from Koin when invoked, casting thisViewModel to a
 * Fragment and scoping the ViewModel to the owner that ProfileNotificationsStoreFactory3 returns.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import org.koin.core.parameter.ParametersHolder
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.fragment.app.Fragment
import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.GetAllAccountBalanceViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

public final class GetAllAccountBalanceViewModelCreator(
    val thisViewModel: ComponentCallbacks,
    owner: ProfileNotificationsStoreFactory3
) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        // Property initializers run in the constructor, so qualifier, owner and parameters are set
        // before invoke can read them.
        return (thisViewModel as Fragment).getViewModel<GetAllAccountBalanceViewModel>(qualifier = qualifier, ownerProducer = owner, parameters = parameters)
    }

    /**
     * No qualifier, so the default Koin definition for the type is used.
     */
    val qualifier: Qualifier? = null

    val owner: Function0<ViewModelStoreOwner> = owner

    val parameters: Function0<ParametersHolder>? = null
}
