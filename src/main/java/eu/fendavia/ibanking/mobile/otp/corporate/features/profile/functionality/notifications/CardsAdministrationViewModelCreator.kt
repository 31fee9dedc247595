/*
 * Defers a Koin lookup of CardsAdministrationViewModel until invoke, which casts thisViewModel to
 * a Fragment and resolves the ViewModel from the store that ProfileNotificationsStoreFactory7
 * returns.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import org.koin.core.parameter.ParametersHolder
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.fragment.app.Fragment
import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.cards.CardsAdministrationViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

public final class CardsAdministrationViewModelCreator(
    val thisViewModel: ComponentCallbacks,
    owner: ProfileNotificationsStoreFactory7
) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        return (thisViewModel as Fragment).getViewModel<CardsAdministrationViewModel>(qualifier = qualifier, ownerProducer = owner, parameters = parameters)
    }

    val qualifier: Qualifier? = null

    /**
     * Typed as Function0<ViewModelStoreOwner> so it fits getViewModel's ownerProducer parameter;
     * ProfileNotificationsStoreFactory7 already implements that type.
     */
    val owner: Function0<ViewModelStoreOwner> = owner

    /**
     * Null, so Koin builds the ViewModel without injected parameters.
     */
    val parameters: Function0<ParametersHolder>? = null
}
