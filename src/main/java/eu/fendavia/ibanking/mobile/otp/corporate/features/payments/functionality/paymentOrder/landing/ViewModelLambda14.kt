/*
 * Builds an AddUserOrderTemplateWithSingleDetailViewModel when invoked, by passing callbacks, the
 * class and the owner function to SessionHolder.getViewModel with no qualifier and no parameters.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.vm.AddUserOrderTemplateWithSingleDetailViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier
import session.SessionHolder

class ViewModelLambda14(val callbacks: ComponentCallbacks, val owner: () -> Any) : Lambda<AddUserOrderTemplateWithSingleDetailViewModel>(
    0
), () -> AddUserOrderTemplateWithSingleDetailViewModel {
    override fun invoke(): AddUserOrderTemplateWithSingleDetailViewModel {
        val qualifier: Qualifier? = null
        val clazz = AddUserOrderTemplateWithSingleDetailViewModel::class
        val parameters = null

        // owner is forwarded without being called, so this class never evaluates it itself, and
        // getViewModel is called again on every invoke.
        return SessionHolder.getViewModel(
            callbacks,
            qualifier,
            clazz,
            owner,
            parameters
        )
    }
}
