/*
 * Fetches mail contact data for one request through the injected remote data source and hands the
 * result to the inherited postResource, so observers of this ResourceViewModel receive a
 * DeltaGeneraliMailContactDataSOG.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.vm

import app.insurance2.InsuranceRemoteDataSource
import app.viewmodel.ResourceViewModel
import androidx.lifecycle.viewModelScope
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request.GetDeltaGeneraliMailContactDataSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.DeltaGeneraliMailContactDataSOG
import kotlinx.coroutines.launch

class GetDeltaGeneraliMailContactDataSOGViewModel(
    @JvmField val repository: InsuranceRemoteDataSource
) : ResourceViewModel<DeltaGeneraliMailContactDataSOG>() {
    fun loadDeltaGeneraliMailContactData(sog: GetDeltaGeneraliMailContactDataSOG) {
        // The fetch runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
        // the repository returns; the new Job overwrites whatever reference job held.
        job = viewModelScope.launch {
            postResource(repository.fetchDeltaGeneraliMailContact(sog))
        }
    }
}
