/*
 * Requests saving goal categories from the repository on demand and posts the resulting list as
 * this ViewModel's resource.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.vm

import androidx.lifecycle.viewModelScope
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.SavingGoalCategories
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoalCategory
import pfm.api.MyFinancesRepository
import kotlinx.coroutines.launch
import app.viewmodel.ResourceViewModel

class SavingGoalCategoriesViewModel(
    private val repository: MyFinancesRepository
) : ResourceViewModel<List<SavingGoalCategory>>() {

    /**
     * Each call launches a fresh coroutine, and the argument goes to the repository unchanged.
     */
    fun savingGoalCategories(savingGoalCategories: SavingGoalCategories) {
        job = viewModelScope.launch {
            val result = repository.getSavingGoalCategories(savingGoalCategories)
            // Reached only if viewModelScope is still active when the repository returns.
            postResource(result)
        }
    }
}
