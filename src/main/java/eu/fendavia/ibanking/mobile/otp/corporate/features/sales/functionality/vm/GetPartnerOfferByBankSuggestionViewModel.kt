/*
 * Requests partner offers suggested by the bank and publishes the repository's answer through
 * postResource of the inherited resource view model.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.vm

import androidx.lifecycle.viewModelScope
import app.repository.SalesRepository
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferByBankSuggestion
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOffer
import kotlinx.coroutines.launch

class GetPartnerOfferByBankSuggestionViewModel(private val repository: SalesRepository) :
    ResourceViewModel<List<PartnerOffer>>() {
    fun getPartnerOfferByBankSuggestion(request: GetPartnerOfferByBankSuggestion) {
        // Each call launches its own coroutine and stores it in job, replacing the reference held
        // from any earlier call.
        job = viewModelScope.launch {
            postResource(repository.getPartnerOfferByBankSuggestion(request))
        }
    }
}
