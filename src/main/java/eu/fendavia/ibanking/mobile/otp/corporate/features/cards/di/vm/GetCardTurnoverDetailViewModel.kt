/*
 * Loads card turnover details for a given request and exposes the resulting list of detail rows
 * through the inherited resource state.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.di.vm

import androidx.lifecycle.viewModelScope
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetCardTurnoverDetail
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails
import kotlinx.coroutines.launch
import app.cards.CardRepository
import app.viewmodel.ResourceViewModel

class GetCardTurnoverDetailViewModel(
    val repository: CardRepository
) : ResourceViewModel<List<ProductDetails>>() {

    fun getCardTurnoverDetail(request: GetCardTurnoverDetail) {
        // The coroutine is stored in the inherited job property and runs in viewModelScope, so it
        // is cancelled when the view model is cleared; the repository result goes straight to
        // postResource.
        job = viewModelScope.launch {
            postResource(repository.getCardTurnoverDetail(request))
        }
    }
}
