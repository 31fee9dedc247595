/*
 * Fetches digital-branch standing orders through MyFinancesRepository and publishes the state
 * through ResourceViewModel's liveData as loading, success or error. confirmArgs is a plain field
 * that callers can set and read.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec

import androidx.lifecycle.viewModelScope
import app.core2.OperationResult
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model.SavingsConfirmArgs
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DigitalBranchStandingOrdersListOTPV4Request
import kotlinx.coroutines.launch
import pfm.api.MyFinancesRepository

class PfmSolteTecViewModel(private val repository: MyFinancesRepository) :
    ResourceViewModel<Any?>() {

    @JvmField
    var confirmArgs: SavingsConfirmArgs? = null

    fun digitalBranchStandingOrdersListOTPV4(request: DigitalBranchStandingOrdersListOTPV4Request) {
        // The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared.
        // Loading is posted first, then either a Success wrapping response.data or the response's
        // error.
        viewModelScope.launch {
            postLoading()
            val response = repository.getDigitalBranchStandingOrders(request)
            if (response.isSuccess()) {
                liveData.postValue(OperationResult.Success(response.data))
            } else postError(response.error)
        }
    }
}
