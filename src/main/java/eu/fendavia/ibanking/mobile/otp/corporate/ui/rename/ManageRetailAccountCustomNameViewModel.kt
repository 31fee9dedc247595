/*
 * Sends a request to change an account's custom name and publishes the repository's result through
 * the inherited resource state.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.rename

import accounts3.AccountsRemoteSource
import androidx.lifecycle.viewModelScope
import app.core2.AppDispatchers
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.ManageAccountCustomName
import kotlinx.coroutines.launch
import app.viewmodel.ResourceViewModel

class ManageRetailAccountCustomNameViewModel(
    private val repository: AccountsRemoteSource,
    private val dispatchers: AppDispatchers

) : ResourceViewModel<Any>() {
    fun manageRetailAccountCustomName( customName : String,accountNumber : String) {
        job = viewModelScope.launch(dispatchers.mainDispatcher) {
            // The request takes the account number first and the name second, which is the reverse
            // of this method's parameter order.
            val result = repository.manageAccountCustomName(ManageAccountCustomName(accountNumber,customName))
            postResource(result)
        }
    }
}
