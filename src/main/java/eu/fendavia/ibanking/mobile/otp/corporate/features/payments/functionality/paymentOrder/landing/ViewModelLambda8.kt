/*
 * Obtains a DefaultFlagViewModel when invoked, through SessionHolder.getViewModel with the held
 * callbacks, the class and the owner function, and no qualifier or parameters.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.vm.DefaultFlagViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier
import session.SessionHolder

class ViewModelLambda8(val callbacks: ComponentCallbacks, val owner: () -> Any) : Lambda<DefaultFlagViewModel>(
    0
), () -> DefaultFlagViewModel {
    override fun invoke(): DefaultFlagViewModel {
        val qualifier: Qualifier? = null
        val clazz = DefaultFlagViewModel::class
        val parameters = null

        // The call is repeated on every invoke, and this class keeps no result of its own between
        // calls.
        return SessionHolder.getViewModel(
            callbacks,
            qualifier,
            clazz,
            owner,
            parameters
        )
    }
}
