/*
 * Loads partner offers for a location request; the suspending repository call runs in
 * viewModelScope, and its result is posted to the inherited resource.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.vm

import androidx.lifecycle.viewModelScope
import app.repository.SalesRepository
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferByLocation
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOffer
import kotlinx.coroutines.launch

class GetPartnerOfferByLocationViewModel(private val repository: SalesRepository) :
    ResourceViewModel<List<PartnerOffer>>() {
    fun getPartnerOfferByLocation(request: GetPartnerOfferByLocation) {
        // Observers get nothing until the repository call returns.
        job = viewModelScope.launch {
            postResource(repository.getPartnerOfferByLocation(request))
        }
    }
}
