/*
 * Fetches the transactions of a saving goal from the repository and publishes the list through
 * postResource, one coroutine per request.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.vm

import androidx.lifecycle.viewModelScope
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.SavingGoalTransactions
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoalTransaction
import pfm.api.MyFinancesRepository
import kotlinx.coroutines.launch
import app.viewmodel.ResourceViewModel

class SavingGoalTransactionsViewModel(
    private val repository: MyFinancesRepository
) : ResourceViewModel<List<SavingGoalTransaction>>() {

    fun savingGoalTransactions(savingGoalTransactions: SavingGoalTransactions) {
        // When calls overlap, job ends up referencing the latest launch.
        job = viewModelScope.launch {
            val result = repository.getSavingGoalTransactions(savingGoalTransactions)
            // Skipped if the ViewModel is cleared while the repository call is pending.
            postResource(result)
        }
    }
}
