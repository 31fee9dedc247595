package app.lanvotia

import androidx.lifecycle.viewModelScope
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetCardBrisaVia
import kotlinx.coroutines.launch

/** Loads the card's reserved funds into the loader's results, Loading first. */
fun CardBrisaViaLoader.getCardBrisaVia(request: GetCardBrisaVia) {
    job = viewModelScope.launch {
        postLoading()
        postResource(repository.getCardBrisaVia(request))
    }
}
