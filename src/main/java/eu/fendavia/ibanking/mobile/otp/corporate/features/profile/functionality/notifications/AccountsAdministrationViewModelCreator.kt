/*
 * Lazily resolves an AccountsAdministrationViewModel through Koin: invoke casts the held callbacks
 * to a Fragment and asks Koin for the ViewModel, using a ProfileNotificationsStoreFactory5 to pick
 * the ViewModelStoreOwner.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import org.koin.core.parameter.ParametersHolder
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.fragment.app.Fragment
import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.accounts.AccountsAdministrationViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

public final class AccountsAdministrationViewModelCreator(
    val thisViewModel: ComponentCallbacks,
    owner: ProfileNotificationsStoreFactory5
) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        // Throws ClassCastException if thisViewModel is not a Fragment; the owner property, not
        // the constructor argument, is what gets passed.
        return (thisViewModel as Fragment).getViewModel<AccountsAdministrationViewModel>(qualifier = qualifier, ownerProducer = owner, parameters = parameters)
    }

    /**
     * A null qualifier selects the unqualified Koin definition.
     */
    val qualifier: Qualifier? = null

    val owner: Function0<ViewModelStoreOwner> = owner

    val parameters: Function0<ParametersHolder>? = null
}
