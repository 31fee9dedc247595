/*
 * Sends a subcategory update and posts Loading on subcategoryActionState, then Success(null) or
 * Error. runUpdateCategory also posts to this state.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories

import app.core2.OperationResult
import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateSubcategory

internal suspend fun PfmCategoriesViewModel.runUpdateSubcategory(
    updateSubcategory: UpdateSubcategory
) {
    subcategoryActionState.postValue(OperationResult.Loading)

    val result = repository.updateSubcategory(
        updateSubcategory
    )
    if (result.isSuccess()) {
        subcategoryActionState.postValue(OperationResult.Success(null))
    } else {
        // A failure that lacks an error leaves Loading as the last posted value.
        result.error?.let {
            subcategoryActionState.postValue(OperationResult.Error(error = it))
        }
    }
}
