/*
 * Adds a blockCard extension to CardsViewModel that sends one block request for a card id and
 * reports loading, then success or the response error.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.blockCard

import androidx.lifecycle.viewModelScope
import cards.CardsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.BlockCardOTPV4
import kotlinx.coroutines.launch
import livedata.postSuccess

fun CardsViewModel.blockCard(
    cardId: String,
) {
    viewModelScope.launch {
        postLoading()
        val response = repository.blockCard(
            BlockCardOTPV4(cardId),
        )
        if (response.isSuccess()) {
            // Success carries no payload; the block sheet only checks the result type.
            postSuccess(null, liveData)
        } else {
            postError(response.error)
        }
    }
}
