/*
 * Fetches chart data for a DiagramV2 request and moves diagramState through loading, then success
 * or error.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories

import app.pfm.categories.CategoriesChartState
import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DiagramV2
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.DiagramResponse

internal suspend fun PfmCategoriesViewModel.runDiagramV2(diagramV2: DiagramV2) {
    diagramState.postValue(CategoriesChartState.CategoriesChartLoading.INSTANCE)
    val result =
        repository.diagramV2(diagramV2)
    when (result.isSuccess()) {
        true -> {
            // The success state pairs the response with the request's categoryID and
            // transactionTypeId, so an observer receives the data together with the category and
            // transaction type that were asked for.
            diagramState.postValue(
                CategoriesChartState.CategoriesChartSuccess(
                    result.data,
                    diagramV2.categoryID,
                    diagramV2.transactionTypeId
                )
            )
        }

        false -> {
            // When a failure has no error object, diagramState stays at the loading instance.
            result.error?.let { error ->
                diagramState.postValue(
                    CategoriesChartState.CategoriesChartError(error)
                )
            }
        }
    }
}
