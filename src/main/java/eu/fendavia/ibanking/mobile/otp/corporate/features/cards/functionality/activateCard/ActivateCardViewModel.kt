/*
 * Sends a card activation request that carries a one-time response code, and reports the outcome
 * as resource states. The request is built from the method arguments, and the repository is called
 * in viewModelScope.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.activateCard

import androidx.lifecycle.viewModelScope
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.ActivateCardOTPV4
import kotlinx.coroutines.launch
import livedata.postSuccess
import app.cards.CardRepository
import app.viewmodel.ResourceViewModel

class ActivateCardViewModel(
    val repository: CardRepository
) : ResourceViewModel<Any?>() {
    fun activateCard(
        cardId: String,
        applicationType: String,
        responseCode: String,
        ticket: String?
    ) {
        viewModelScope.launch {
            // Observers see the loading state before the network call suspends.
            postLoading()
            val response = repository.activateCard(
                ActivateCardOTPV4(
                    cardId,
                    applicationType,
                    responseCode,
                    ticket
                )
            )
            if (response.isSuccess()) {
                // Success carries no payload, which the Any? type parameter allows; observers only
                // learn that activation went through.
                postSuccess(null, liveData)
            } else {
                // The failure passes on the repository's own error, unchanged.
                postError(response.error)
            }
        }
    }
}
