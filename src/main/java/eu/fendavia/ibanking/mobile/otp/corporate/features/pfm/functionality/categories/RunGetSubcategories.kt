package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories

import app.core2.OperationResult
import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetSubcategories

/**
 * Loads the subcategories of one category, in the given language culture, into subcategoriesState.
 * A failure that carries no error object leaves the state at Loading.
 */
internal suspend fun PfmCategoriesViewModel.runGetSubcategories(languageCulture: String, categoryId: Long) {
    subcategoriesState.postValue(OperationResult.Loading)
    val result: DataResource<List<Subcategory>> =
        repository.getSubcategories(
            getSubcategories = GetSubcategories(
                languageCulture = languageCulture,
                categoryId = categoryId
            )
        )
    if (result.isSuccess()) {
        subcategoriesState.postValue(OperationResult.Success(result.data))
    } else {
        result.error?.let { error ->
            subcategoriesState.postValue(OperationResult.Error(error = error))
        }
    }
}
