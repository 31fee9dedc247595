/*
 * Loads products, budget categories and the diagram in one coroutine, then posts all three
 * together on liveData or posts a single error. Products are awaited first because their ids are
 * written into the filter and the diagram request. The categories and diagram requests then run
 * concurrently.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories

import androidx.lifecycle.viewModelScope
import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DiagramV2
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetCategories
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetProducts
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.DiagramResponse.DataPoint
import valnevio.ValneVioData
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal fun PfmCategoriesViewModel.runGetChartData(getDiagram: DiagramV2) {
    viewModelScope.launch {
        postLoading()
        val productsResult = async { repository.getProducts(GetProducts()) }
        // Awaiting at once makes the products call finish before the other two requests start.
        val products = productsResult.await()
        val budgetCategoriesResult = async {
            repository.getCategories(
                GetCategories(getDiagram.languageCulture)
            )
        }
        if (products.isSuccess()) {
            // Each product id becomes an Int, or -1 when it is missing: ids 12 and null give [12,
            // -1]. If the products call fails, the filter and the request keep their previous ids.
            getCurrentCategoriesFilter().products = products.data?.map { product ->
                product.productID?.toInt() ?: -1
            } ?: emptyList()
            getDiagram.productsId = getCurrentCategoriesFilter().products
        }
        val diagramResult = async { repository.diagramV2(getDiagram) }

        val budgetCategories = budgetCategoriesResult.await()
        // This is assigned even when the call failed, and then holds an empty list.
        this@runGetChartData.budgetCategories = budgetCategories.data ?: emptyList()

        val diagram = diagramResult.await()
        if (products.isSuccess() && budgetCategories.isSuccess() && diagram.isSuccess()) {
            // Only the data points of the first diagram entry get their categoryCode replaced, and
            // this happens after budgetCategories has been set.
            diagram.data?.firstOrNull()?.dataPoints?.let { dataPoints: List<DataPoint?> ->
                for (dataPoint in dataPoints) {
                    if (dataPoint != null) {
                        dataPoint.categoryCode = getCategoryName(dataPoint, null)
                    }
                }
            }

            liveData.postValue(
                OperationResult
                    .Success(
                        ValneVioData(
                            products.data,
                            budgetCategories.data,
                            diagram.data
                        )
                    )
            )
        } else {
            // The first non-null error is used, checked in the order products, categories,
            // diagram. If none of them carries an error, null is passed.
            postError(products.error ?: budgetCategories.error ?: diagram.error)
        }
    }
}
