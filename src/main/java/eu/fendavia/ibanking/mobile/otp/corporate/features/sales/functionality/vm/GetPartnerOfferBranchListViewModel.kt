/*
 * Loads the branches of a partner offer: the request goes to the repository inside a coroutine,
 * and the result is handed to postResource for observers.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.vm

import androidx.lifecycle.viewModelScope
import app.repository.SalesRepository
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferBranchList
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOfferBranch
import kotlinx.coroutines.launch

class GetPartnerOfferBranchListViewModel(private val repository: SalesRepository) :
    ResourceViewModel<List<PartnerOfferBranch>>() {
    fun getPartnerOfferBranchList(request: GetPartnerOfferBranchList) {
        // viewModelScope cancels this coroutine when the view model is cleared.
        job = viewModelScope.launch {
            postResource(repository.getPartnerOfferBranchList(request))
        }
    }
}
