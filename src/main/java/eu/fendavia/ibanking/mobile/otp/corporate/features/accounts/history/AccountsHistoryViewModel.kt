/*
 * Fetches account turnover for a request and publishes the outcome through the ResourceViewModel
 * base, while holding two nullable TransactionFilter values that callers read and set;
 * getAccountTurnover drives the whole load.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history

import accounts3.AccountsRemoteSource
import androidx.lifecycle.viewModelScope
import app.core2.AppDispatchers
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.domain.model.AccountHistoryItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAccountTurnover
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter
import kotlinx.coroutines.launch

class AccountsHistoryViewModel(
    private val repository: AccountsRemoteSource,
    private val dispatchers: AppDispatchers
) : ResourceViewModel<List<AccountHistoryItem>>() {

    var transactionFilter: TransactionFilter? = null
    var appliedFilter: TransactionFilter? = null

    fun getAccountTurnover(request: GetAccountTurnover) {
        // Runs on the main dispatcher in viewModelScope, which cancels it when the view model is
        // cleared; the launched Job goes into the inherited job property.
        job = viewModelScope.launch(dispatchers.mainDispatcher) {
            // Posted before the request starts, so the loading state comes ahead of the result.
            postLoading()

            postResource(repository.getAccountTurnover(request))
        }
    }
}
