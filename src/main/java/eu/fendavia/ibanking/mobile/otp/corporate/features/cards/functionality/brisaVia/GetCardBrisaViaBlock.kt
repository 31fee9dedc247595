/*
 * Posts a loading state, fetches card data from the loader's repository with the given request,
 * then posts the returned resource without checking for success.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.brisaVia

import app.lanvotia.CardBrisaViaLoader
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetCardBrisaVia

suspend fun CardBrisaViaLoader.getCardBrisaViaBlock(request: GetCardBrisaVia) {
    postLoading()
    val dataSource = repository.getCardBrisaVia(request)
    postResource(dataSource)
}
