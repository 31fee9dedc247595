/*
 * Sends an updated saving goal to the repository in a coroutine and publishes the returned
 * response body via postResource.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.vm

import androidx.lifecycle.viewModelScope
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateSavingGoalV2
import pfm.api.MyFinancesRepository
import okhttp3.ResponseBody
import kotlinx.coroutines.launch
import app.viewmodel.ResourceViewModel

class UpdateSavingGoalViewModel(
    private val repository: MyFinancesRepository
) : ResourceViewModel<ResponseBody>() {

    fun updateSavingGoal(updateSavingGoal: UpdateSavingGoalV2) {
        // Tied to viewModelScope, so the result is not posted after the ViewModel is cleared.
        job = viewModelScope.launch {
            val result = repository.updateSavingGoal(updateSavingGoal)
            postResource(result)
        }
    }
}
