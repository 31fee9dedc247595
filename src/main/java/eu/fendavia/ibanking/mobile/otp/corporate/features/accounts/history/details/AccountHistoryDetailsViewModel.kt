/*
 * Fetches the turnover details of one account-history entry by account number and reference, and
 * exposes them two ways: as a plain entry list in details and through the inherited postResource.
 * Each call starts a new coroutine in viewModelScope and stores it in job.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.details

import accounts3.AccountsRemoteSource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core2.AppDispatchers
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAccountTurnoverDetailsRSDSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.GetAccountTurnoverDetailsRSDSOGResponse
import kotlinx.coroutines.launch
import app.viewmodel.ResourceViewModel

class AccountHistoryDetailsViewModel(
    private val repository: AccountsRemoteSource,
    dispatchers: AppDispatchers,
) : ResourceViewModel<List<GetAccountTurnoverDetailsRSDSOGResponse>>() {

    /** The entries of the last details that came back, for the details screen. */
    val details = MutableLiveData<List<GetAccountTurnoverDetailsRSDSOGResponse>>()

    /**
     * If the result carries no data, details keeps its earlier value; details is posted before
     * postResource is called.
     */
    fun getAccountTurnoverDetails(accountNumber: String, reference: String) {
        job = viewModelScope.launch {
                val request = GetAccountTurnoverDetailsRSDSOG(
                    accountNumber,
                    reference
                )
                val result = repository.getAccountTurnoverDetails(request)
                result.data?.let { details.postValue(it) }
                postResource(result)
        }
    }
}
