/*
 * Loads retail Uniqa entries for a GetRetailUniqaSOG request from the remote data source and posts
 * them through postResource as a list of RetailUniqaSOG.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.vm

import app.insurance2.InsuranceRemoteDataSource
import app.viewmodel.ResourceViewModel
import androidx.lifecycle.viewModelScope
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request.GetRetailUniqaSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.RetailUniqaSOG
import kotlinx.coroutines.launch

class GetRetailUniqaSOGViewModel(
    @JvmField val repository: InsuranceRemoteDataSource
) : ResourceViewModel<List<RetailUniqaSOG>>() {
    fun loadRetailUniqaSOG(sog: GetRetailUniqaSOG) {
        // Runs in viewModelScope, so clearing the ViewModel cancels the fetch; each call
        // overwrites job with the new Job.
        job = viewModelScope.launch {
            postResource(repository.fetchRetailUniqa(sog))
        }
    }
}
