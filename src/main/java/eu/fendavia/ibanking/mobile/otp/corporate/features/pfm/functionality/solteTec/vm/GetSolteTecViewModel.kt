/*
 * Loads saving goals from the repository inside viewModelScope, publishes the outcome via
 * postResource, and keeps a caller-chosen goal in currentSavingGoal.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.vm

import androidx.lifecycle.viewModelScope
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetSolteTecV2
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal
import pfm.api.MyFinancesRepository
import kotlinx.coroutines.launch
import app.viewmodel.ResourceViewModel

class GetSolteTecViewModel(
    private val repository: MyFinancesRepository
) : ResourceViewModel<List<SavingGoal>>() {
    /**
     * Assigned only by callers; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentSavingGoal: SavingGoal

    fun getSolteTecV2(getSolteTec: GetSolteTecV2) {
        // Runs in viewModelScope, so clearing the ViewModel cancels it before postResource.
        job = viewModelScope.launch {
            val result = repository.getSolteTecV2(getSolteTec)
            postResource(result)
        }
    }
}
