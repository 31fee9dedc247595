/*
 * Supplies a GetAuthorizedActiveDebitAccountsViewModel by delegating to SessionHolder.getViewModel
 * with the stored callbacks, the view model class and the owner function, passing null for both
 * qualifier and parameters.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.GetAuthorizedActiveDebitAccountsViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier
import session.SessionHolder

class ViewModelLambda2(val callbacks: ComponentCallbacks, val owner: () -> Any) :
    Lambda<GetAuthorizedActiveDebitAccountsViewModel>(0), () -> GetAuthorizedActiveDebitAccountsViewModel {
    override fun invoke(): GetAuthorizedActiveDebitAccountsViewModel {
        val qualifier: Qualifier? = null
        val clazz = GetAuthorizedActiveDebitAccountsViewModel::class
        val parameters = null

        // Nothing is cached here: every invoke repeats the getViewModel call, and the owner
        // function is handed over without being called.
        return SessionHolder.getViewModel(
            callbacks,
            qualifier,
            clazz,
            owner,
            parameters
        )
    }
}
