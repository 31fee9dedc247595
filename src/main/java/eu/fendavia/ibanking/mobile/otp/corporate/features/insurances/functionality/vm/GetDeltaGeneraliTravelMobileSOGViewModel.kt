/*
 * Requests travel mobile data for a GetDeltaGeneraliTravelMobileSOG through the remote data source
 * and publishes the answer through postResource as a single DeltaGeneraliTravelMobileSOG for
 * observers of this ResourceViewModel.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.vm

import app.insurance2.InsuranceRemoteDataSource
import app.viewmodel.ResourceViewModel
import androidx.lifecycle.viewModelScope
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request.GetDeltaGeneraliTravelMobileSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.DeltaGeneraliTravelMobileSOG
import kotlinx.coroutines.launch

class GetDeltaGeneraliTravelMobileSOGViewModel(
    @JvmField val repository: InsuranceRemoteDataSource
) : ResourceViewModel<DeltaGeneraliTravelMobileSOG>() {
    fun loadDeltaGeneraliTravelMobileSOG(sog: GetDeltaGeneraliTravelMobileSOG) {
        // Each call starts a new coroutine in viewModelScope and stores its Job in the inherited
        // job property, replacing the previous reference.
        job = viewModelScope.launch {
            postResource(repository.fetchDeltaGeneraliTravelMobile(sog))
        }
    }
}
