/*
 * Deletes one subcategory by wrapping both ids in a DeleteSubcategory request, and reports the
 * outcome on categoriesState rather than on a subcategory state.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories

import app.core2.OperationResult
import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DeleteSubcategory

internal suspend fun PfmCategoriesViewModel.runDeleteSubcategory(
    subcategoryId: Int?,
    categoryId: Int?
) {
    categoriesState.postValue(OperationResult.Loading)
    // Either id may be null and is passed into the nested request unchanged.
    val subcategory = DeleteSubcategory(
        DeleteSubcategory.Subcategory(
            subcategoryID = subcategoryId,
            categoryID = categoryId
        )
    )
    val result =
        repository.deleteSubcategory(subcategory)
    if (result.isSuccess()) {
        // Success carries no payload, so observers learn only that the delete finished.
        categoriesState.postValue(OperationResult.Success(null))
    } else {
        result.error?.let { error ->
            categoriesState.postValue(OperationResult.Error(error = error))
        }
    }
}
