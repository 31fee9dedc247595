/*
 * Yields a BeneficiariesViewModel each time it is invoked, by calling SessionHolder.getViewModel
 * with the stored callbacks and owner function, the view model class, and a null qualifier and
 * parameters.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list.vm.BeneficiariesViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier
import session.SessionHolder

/**
 * owner is kept as a function rather than a value, and is forwarded to getViewModel without being
 * called here.
 */
class ViewModelLambda6(
    val callbacks: ComponentCallbacks,
    val owner: () -> Any
) : Lambda<BeneficiariesViewModel>(0), () -> BeneficiariesViewModel {
    override fun invoke(): BeneficiariesViewModel {
        val qualifier: Qualifier? = null
        val clazz = BeneficiariesViewModel::class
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
