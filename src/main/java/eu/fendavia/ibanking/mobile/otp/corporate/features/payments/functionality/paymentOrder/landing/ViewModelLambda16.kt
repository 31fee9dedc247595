/*
 * Returns a PaymentLimitViewModel from SessionHolder.getViewModel each time it is invoked, passing
 * its class along with the given callbacks and owner function.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.limit.PaymentLimitViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier
import session.SessionHolder

/**
 * Arity 0 in the Lambda base matches the () -> PaymentLimitViewModel interface it implements, so
 * an instance fits wherever a no-argument provider of that type is expected.
 */
class ViewModelLambda16(val callbacks: ComponentCallbacks, val owner: () -> Any) : Lambda<PaymentLimitViewModel>(
    0
), () -> PaymentLimitViewModel {
    override fun invoke(): PaymentLimitViewModel {
        val qualifier: Qualifier? = null
        val clazz = PaymentLimitViewModel::class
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
