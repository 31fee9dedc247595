/*
 * Sends a category update built from UpdateListedData and reports it on subcategoryActionState,
 * the same state that runUpdateSubcategory uses.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories

import app.core2.OperationResult
import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateListedData

internal suspend fun PfmCategoriesViewModel.runUpdateCategory(updateListedData: UpdateListedData) {
    subcategoryActionState.postValue(OperationResult.Loading)

    val result =
        repository.updateCategory(updateListedData)

    if (result.isSuccess()) {
        // Success(null) signals only that the update completed and carries none of the updated
        // data.
        subcategoryActionState.postValue(OperationResult.Success(null))
    } else {
        result.error?.let {
            subcategoryActionState.postValue(OperationResult.Error(error = it))
        }
    }
}
