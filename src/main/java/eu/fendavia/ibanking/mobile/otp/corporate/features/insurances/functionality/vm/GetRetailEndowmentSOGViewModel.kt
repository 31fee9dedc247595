/*
 * Fetches retail endowment entries for a GetRetailEndowmentSOG request and posts them through
 * postResource, so this ResourceViewModel holds a list of RetailEndowmentSOG rather than a single
 * object.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.vm

import app.insurance2.InsuranceRemoteDataSource
import app.viewmodel.ResourceViewModel
import androidx.lifecycle.viewModelScope
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request.GetRetailEndowmentSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.RetailEndowmentSOG
import kotlinx.coroutines.launch

class GetRetailEndowmentSOGViewModel(
    @JvmField val repository: InsuranceRemoteDataSource
) : ResourceViewModel<List<RetailEndowmentSOG>>() {
    fun loadRetailEndowmentSOG(sog: GetRetailEndowmentSOG) {
        // The repository call runs inside a viewModelScope coroutine whose Job replaces the value
        // in job.
        job = viewModelScope.launch {
            postResource(repository.fetchRetailEndowment(sog))
        }
    }
}
