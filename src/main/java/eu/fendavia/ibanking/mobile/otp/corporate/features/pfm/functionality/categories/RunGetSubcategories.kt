package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories

import app.core2.OperationResult
import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetSubcategories

/**
 * Loads the subcategories of one category, in the given language culture, into subcategoryState.
 * A failure that carries no error object leaves the state at Loading.
 */
internal suspend fun PfmCategoriesViewModel.runGetSubcategories(languageCulture: String, categoryId: Long) {
    subcategoryState.postValue(OperationResult.Loading)
    val result =
        repository.getSubcategories(
            GetSubcategories(
                languageCulture = languageCulture,
                categoryID = categoryId
            )
        )
    if (result.isSuccess()) {
        subcategoryState.postValue(OperationResult.Success(result.data))
    } else {
        result.error?.let { error ->
            subcategoryState.postValue(OperationResult.Error(error = error))
        }
    }
}
