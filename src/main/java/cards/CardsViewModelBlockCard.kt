package cards

import app.viewmodel.request
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.BlockCardOTPV4

/** Blocks the card with [cardId]; the outcome is posted to the view model's liveData. */
fun CardsViewModel.blockCard(cardId: String) = request {
    postResource(repository.blockCard(BlockCardOTPV4(cardId)))
}
