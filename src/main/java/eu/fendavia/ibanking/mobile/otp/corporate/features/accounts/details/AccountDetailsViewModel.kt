package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.details

import androidx.lifecycle.viewModelScope
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAccountBalance
import kotlinx.coroutines.launch
import accounts3.AccountsRemoteSource
import app.viewmodel.ResourceViewModel

class AccountDetailsViewModel(
    private val accountsRemoteSource: AccountsRemoteSource,
) : ResourceViewModel() {

    fun getAccountBalance(request: GetAccountBalance) {
        // viewModelScope cancels this request when the ViewModel is cleared.
        viewModelScope.launch {
            // Shown before the suspending call, so loading appears until its result is posted.
            showLoading()
            postResource(accountsRemoteSource.getAccountBalance(request))
        }
    }
}
