/*
 * Packages the lookup of AccountsHistoryViewModel as a no-argument function: invoke passes the
 * fragment, the class and the owner supplier to getViewModel, with no qualifier or parameters.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history

import androidx.fragment.app.Fragment
import org.koin.core.qualifier.Qualifier
import viewmodelext.getViewModel
import viewmodel.ViewModelFactory
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.AccountsHistoryViewModel
import kotlin.jvm.internal.Lambda

class SharedViewModelProvider2(
    private val thisSharedViewModel: Fragment,
    private val owner: () -> ViewModelFactory,
): Lambda<AccountsHistoryViewModel>(0), () -> AccountsHistoryViewModel {
    private val qualifier: Qualifier? = null
    // No parameters are passed.
    private val parameters: (() -> Nothing)? = null

    /**
     * owner is handed on uncalled; any () -> ViewModelFactory fits, such as the
     * SharedViewModelStoreFactory classes in this package.
     */
    override fun invoke(): AccountsHistoryViewModel = getViewModel(
        thisSharedViewModel,
        qualifier,
        AccountsHistoryViewModel::class,
        owner,
        parameters
    )
}
