/*
 * Loads the card list from the repository within the view-model scope and publishes the result
 * through the inherited postResource.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list

import androidx.lifecycle.viewModelScope
import app.cards.CardRepository
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem
import kotlinx.coroutines.launch

class GetAllCardViewModel(
    private val repository: CardRepository
) : ResourceViewModel<List<CardItem>>() {

    /**
     * Never assigned in this class; loaded cards reach observers only through postResource.
     */
    var cardItems : List<CardItem>? = null

    fun getAllCard(){
        job = viewModelScope.launch {
            postResource(repository.getCards())
        }
    }

}
