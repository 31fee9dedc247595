/*
 * Fetches partner offers for a popularity request: a coroutine in viewModelScope passes the
 * request to the repository and posts whatever it returns via postResource.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.vm

import androidx.lifecycle.viewModelScope
import app.repository.SalesRepository
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferByPopularity
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOffer
import kotlinx.coroutines.launch

class GetPartnerOfferByPopularityViewModel(private val repository: SalesRepository) :
    ResourceViewModel<List<PartnerOffer>>() {
    fun getPartnerOfferByPopularity(request: GetPartnerOfferByPopularity) {
        // The job field keeps the launched coroutine; clearing the view model cancels it through
        // viewModelScope.
        job = viewModelScope.launch {
            postResource(repository.getPartnerOfferByPopularity(request))
        }
    }
}
