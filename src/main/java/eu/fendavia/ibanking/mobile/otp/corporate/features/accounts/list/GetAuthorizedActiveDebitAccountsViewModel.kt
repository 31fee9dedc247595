/*
 * Sends a caller-built request for authorized debit accounts to the remote source and passes the
 * result to the inherited postResource, inside a coroutine on the main dispatcher.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list

import accounts3.AccountsRemoteSource
import androidx.lifecycle.viewModelScope
import app.core2.AppDispatchers
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAuthorizedActiveDebitAccountsSOGV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount
import kotlinx.coroutines.launch
import app.viewmodel.ResourceViewModel

class GetAuthorizedActiveDebitAccountsViewModel(
	private val repository: AccountsRemoteSource,
	private val dispatchers: AppDispatchers
) : ResourceViewModel<List<AuthorizedActiveDebitAccount>>() {

	/**
	 * The request reaches the repository unchanged; each call launches a new coroutine and
	 * overwrites job with it, so job refers only to the latest call.
	 */
	fun getAuthorizedActiveDebitAccounts(request: GetAuthorizedActiveDebitAccountsSOGV4) {
		job = viewModelScope.launch(dispatchers.mainDispatcher) {
			val result = repository.getAuthorizedDebitAccounts(request)
			postResource(result)
		}
	}
}
