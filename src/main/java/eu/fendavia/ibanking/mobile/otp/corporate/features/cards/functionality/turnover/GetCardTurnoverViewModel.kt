/*
 * Loads a card's turnover list for display. getCardTurnover starts a coroutine on the main
 * dispatcher that posts loading and asks the repository. It then posts the list on success or the
 * repository's error otherwise.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.turnover

import androidx.lifecycle.viewModelScope
import app.cards.CardRepository
import app.core2.AppDispatchers
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardTurnoverItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetCardTurnover
import kotlinx.coroutines.launch

class GetCardTurnoverViewModel(
    private val repository: CardRepository,
    private val dispatchers: AppDispatchers
) : ResourceViewModel<List<CardTurnoverItem>>() {

    fun getCardTurnover(request: GetCardTurnover) {
        // The launched coroutine is stored in job, replacing the handle from any earlier call.
        job = viewModelScope.launch(dispatchers.mainDispatcher) {
            postLoading()
            val dataSource = repository.getCardTurnover(request)

            if (dataSource.isSuccess()) {
                postData(dataSource.data)
            } else {
                postError(dataSource.error)
            }
        }
    }
}
