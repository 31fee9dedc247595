/*
 * Returns the AccountBalanceViewModel that getViewModel resolves for this fragment, using the
 * factory lambda as owner and a null qualifier and null parameters. The class keeps no instance of
 * its own, so each invoke repeats the lookup.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history

import app.accounts.state.AccountBalanceViewModel
import androidx.fragment.app.Fragment
import org.koin.core.qualifier.Qualifier
import viewmodelext.getViewModel
import viewmodel.ViewModelFactory

class AccountBalanceViewModelProvider(
    private val fragment: Fragment,
    owner: () -> ViewModelFactory,
) : () -> AccountBalanceViewModel {
    private val qualifier: Qualifier? = null
    private val owner: () -> ViewModelFactory = owner
    private val parameters: (() -> Any)? = null

    override fun invoke(): AccountBalanceViewModel {
        return getViewModel(fragment, qualifier, AccountBalanceViewModel::class, owner, parameters)
    }
}
