/*
 * Requests installment transactions from CardRepository and exposes them as a ResourceViewModel
 * resource. A loading state is posted before the repository call, and its result is posted once
 * the call returns.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.vm

import androidx.lifecycle.viewModelScope
import app.cards.CardRepository
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetCardInstallmentTransactions
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardInstallmentTransaction
import kotlinx.coroutines.launch

class GetCardInstallmentTransactionsViewModel(private val repository: CardRepository) :
    ResourceViewModel<List<CardInstallmentTransaction>>() {

    fun getCardInstallmentTransactions(installments: GetCardInstallmentTransactions) {
        // Because the work is scoped to the ViewModel, it is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            postLoading()
            // Every call posts a fresh loading state and then its own result.
            repository.getCardInstallmentTransactions(installments).also {
                postResource(it)
            }
        }
    }
}
