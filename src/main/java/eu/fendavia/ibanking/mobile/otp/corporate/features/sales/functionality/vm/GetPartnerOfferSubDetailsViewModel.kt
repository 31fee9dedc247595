/*
 * Loads partner offer sub-details for one request by calling the sales repository inside
 * viewModelScope and passing the result to postResource, typed as a list of PartnerOfferDetail.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.vm

import androidx.lifecycle.viewModelScope
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferSubDetails
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOfferDetail
import kotlinx.coroutines.launch
import app.repository.SalesRepository
import app.viewmodel.ResourceViewModel

class GetPartnerOfferSubDetailsViewModel(
    val repository: SalesRepository
) : ResourceViewModel<List<PartnerOfferDetail>>() {

    fun getPartnerOfferSubDetails(request: GetPartnerOfferSubDetails) {
        // The launched coroutine is kept in the inherited job and belongs to viewModelScope, so it
        // is cancelled when the view model is cleared.
        job = viewModelScope.launch {
            postResource(repository.getPartnerOfferSubDetails(request))
        }
    }
}
