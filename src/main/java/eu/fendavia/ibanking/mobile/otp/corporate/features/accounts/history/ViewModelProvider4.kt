/*
 * Exposes AccountHistoryDetailsViewModel as a no-argument function: constructing it does no
 * lookup, and each invoke returns what getViewModel gives for the component, the class and the
 * owner supplier.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import viewmodelext.getViewModel
import viewmodel.ViewModelFactory
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.details.AccountHistoryDetailsViewModel
import kotlin.jvm.internal.Lambda

/**
 * The Lambda base with arity 0 and the () -> AccountHistoryDetailsViewModel interface let an
 * instance be passed wherever such a lambda is taken.
 */
class ViewModelProvider4(
    private val thisViewModel: ComponentCallbacks,
    private val owner: () -> ViewModelFactory,
): Lambda<AccountHistoryDetailsViewModel>(0), () -> AccountHistoryDetailsViewModel {
    private val qualifier: Qualifier? = null
    // No parameters are passed.
    private val parameters: (() -> Nothing)? = null

    override fun invoke(): AccountHistoryDetailsViewModel = getViewModel(
        thisViewModel,
        qualifier,
        AccountHistoryDetailsViewModel::class,
        owner,
        parameters
    )
}
