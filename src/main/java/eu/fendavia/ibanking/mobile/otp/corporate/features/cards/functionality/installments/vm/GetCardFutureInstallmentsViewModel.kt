/*
 * Fetches a card's future installments from CardRepository and publishes them through the
 * ResourceViewModel state. Each call posts a loading state first and then the resource the
 * repository returns.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.vm

import androidx.lifecycle.viewModelScope
import app.cards.CardRepository
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetCardFutureInstallments
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardFutureInstallment
import kotlinx.coroutines.launch

class GetCardFutureInstallmentsViewModel(private val repository: CardRepository) :
    ResourceViewModel<List<CardFutureInstallment>>() {
    fun getCardFutureInstallments(installments: GetCardFutureInstallments) {
        // The coroutine runs in viewModelScope, so clearing the ViewModel cancels it before
        // anything more is posted.
        viewModelScope.launch {
            postLoading()
            repository.getCardFutureInstallments(installments).also {
                // The repository's result is passed on unchanged.
                postResource(it)
            }
        }
    }
}
