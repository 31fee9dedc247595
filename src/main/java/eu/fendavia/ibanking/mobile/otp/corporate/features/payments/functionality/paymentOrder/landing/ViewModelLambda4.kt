/*
 * Resolves a PaymentCodebookViewModel when invoked, forwarding callbacks, its class and the owner
 * function to SessionHolder.getViewModel.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentCodebookViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier
import session.SessionHolder

class ViewModelLambda4(val callbacks: ComponentCallbacks, val owner: () -> Any) : Lambda<PaymentCodebookViewModel>(
    0
), () -> PaymentCodebookViewModel {
    override fun invoke(): PaymentCodebookViewModel {
        // With qualifier and parameters both null, the class is the only argument passed here that
        // names which view model is requested.
        val qualifier: Qualifier? = null
        val clazz = PaymentCodebookViewModel::class
        val parameters = null

        return SessionHolder.getViewModel(
            callbacks,
            qualifier,
            clazz,
            owner,
            parameters
        )
    }
}
