/*
 * Defers a Koin lookup of DefaultIPSAccountViewModel until invoke, taking the ViewModelStoreOwner
 * from ProfileNotificationsStoreFactory3, which casts the callbacks it holds.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import org.koin.core.parameter.ParametersHolder
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.fragment.app.Fragment
import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.defaultIpsAccount.DefaultIPSAccountViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

/**
 * thisViewModel is stored as ComponentCallbacks but must be a Fragment when invoke runs.
 */
public final class DefaultIPSAccountViewModelCreator(
    val thisViewModel: ComponentCallbacks,
    owner: ProfileNotificationsStoreFactory3
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return (thisViewModel as Fragment).getViewModel<DefaultIPSAccountViewModel>(qualifier = qualifier, ownerProducer = owner, parameters = parameters)
    }

    val qualifier: Qualifier? = null

    /**
     * Koin invokes this producer to choose the store that holds the ViewModel.
     */
    val owner: Function0<ViewModelStoreOwner> = owner

    val parameters: Function0<ParametersHolder>? = null
}
