/*
 * Sends a create-subcategory request through the repository and reports progress on
 * subcategoryCountState: Loading first, then Success with the returned data, or Error.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories

import app.core2.OperationResult
import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.CreateSubcategory

internal suspend fun PfmCategoriesViewModel.runCreateSubcategory(createSubcategory: CreateSubcategory) {
    subcategoryCountState.postValue(OperationResult.Loading)

    val result =
        repository.createSubcategory(createSubcategory)

    if (result.isSuccess()) {
        subcategoryCountState.postValue(OperationResult.Success(result.data))
    } else {
        // A failed result without an error object posts nothing more, so observers keep seeing
        // Loading.
        result.error?.let { error ->
            subcategoryCountState.postValue(OperationResult.Error(error = error))
        }
    }
}
