/*
 * Loads the budget categories for one language culture into budgetCategoriesState, posting Loading
 * before the repository call and Success or Error after it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories

import app.core2.OperationResult
import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetCategories

internal suspend fun PfmCategoriesViewModel.runGetCategories(languageCulture: String) {
    budgetCategoriesState.postValue(OperationResult.Loading)
    val result =
        repository.getCategories(GetCategories(languageCulture = languageCulture))
    if (result.isSuccess()) {
        budgetCategoriesState.postValue(OperationResult.Success(result.data))
    } else {
        // A failure that has no error posts nothing further, so Loading stays in place.
        result.error?.let { error ->
            budgetCategoriesState.postValue(OperationResult.Error(error = error))
        }
    }
}
