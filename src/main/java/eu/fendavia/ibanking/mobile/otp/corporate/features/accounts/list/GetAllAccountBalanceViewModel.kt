/*
 * Loads balance items for the accounts from the remote source and passes the result to the
 * inherited postResource.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list

import accounts3.AccountsRemoteSource
import androidx.lifecycle.viewModelScope
import app.core2.AppDispatchers
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem
import kotlinx.coroutines.launch
import app.viewmodel.ResourceViewModel

class GetAllAccountBalanceViewModel(
    private val repository: AccountsRemoteSource,
    private val dispatchers : AppDispatchers
) : ResourceViewModel<List<AccountBalanceItem>>() {

    lateinit var accountBalances : List<AccountBalanceItem>

    fun getAllAccountBalance() {
            // The coroutine runs on the main dispatcher from AppDispatchers, and job holds only
            // the most recently launched one.
            job = viewModelScope.launch(dispatchers.mainDispatcher) {
                val result = repository.getAccountBalanceItems()
                postResource(result)
        }
    }
}
