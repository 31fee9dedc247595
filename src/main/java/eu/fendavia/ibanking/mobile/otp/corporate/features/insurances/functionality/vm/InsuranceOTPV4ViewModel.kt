/*
 * Fetches the insurance list for an InsuranceOTPV4 request through fetchInsurances and publishes
 * it through postResource, so observers receive a list of OTPInsuranceResponse.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.vm

import app.insurance2.InsuranceRemoteDataSource
import app.viewmodel.ResourceViewModel
import androidx.lifecycle.viewModelScope
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request.InsuranceOTPV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.OTPInsuranceResponse
import kotlinx.coroutines.launch

class InsuranceOTPV4ViewModel(
    @JvmField val repository: InsuranceRemoteDataSource
) : ResourceViewModel<List<OTPInsuranceResponse>>() {
    fun loadInsuranceOTPV4(otpv4: InsuranceOTPV4) {
        // The fetch is tied to viewModelScope and ends when the ViewModel is cleared; the launched
        // Job replaces the one in job.
        job = viewModelScope.launch {
            postResource(repository.fetchInsurances(otpv4))
        }
    }
}
