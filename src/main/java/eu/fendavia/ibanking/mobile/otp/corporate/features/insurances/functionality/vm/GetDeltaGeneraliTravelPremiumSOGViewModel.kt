/*
 * Loads a travel premium result for a GetDeltaGeneraliTravelPremiumSOG from the remote data source
 * and posts it through postResource, typing this ResourceViewModel's resource as a single
 * DeltaGeneraliTravelPremiumSOG.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.vm

import app.insurance2.InsuranceRemoteDataSource
import app.viewmodel.ResourceViewModel
import androidx.lifecycle.viewModelScope
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request.GetDeltaGeneraliTravelPremiumSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.DeltaGeneraliTravelPremiumSOG
import kotlinx.coroutines.launch

class GetDeltaGeneraliTravelPremiumSOGViewModel(
    @JvmField val repository: InsuranceRemoteDataSource
) : ResourceViewModel<DeltaGeneraliTravelPremiumSOG>() {
    fun loadDeltaGeneraliTravelPremiumSOG(sog: GetDeltaGeneraliTravelPremiumSOG) {
        // Launched in viewModelScope, so the request ends with the ViewModel's lifetime; the Job
        // is kept in job, overwriting any earlier one.
        job = viewModelScope.launch {
            postResource(repository.fetchDeltaGeneraliTravelPremium(sog))
        }
    }
}
