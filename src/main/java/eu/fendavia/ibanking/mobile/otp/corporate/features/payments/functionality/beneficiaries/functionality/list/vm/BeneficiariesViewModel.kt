/*
 * Fetches a user's payment-order templates from one of two repositories and publishes them to
 * observers. The two request-driven loaders share the inherited resource stream: each posts
 * loading, stores its coroutine in job, then posts the repository result unchanged.
 * getNotFavoriteTemplates builds a fixed query instead and reports Loading, Success or Error on
 * the separate templates stream.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list.vm

import androidx.lifecycle.viewModelScope
import app.core2.AppDispatchers
import app.core2.OperationResult
import app.livedata.SingleEventLiveData
import app.tallavan.QuariTiaRepository
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetUserOrderTemplateList
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate
import kotlinx.coroutines.launch
import payment.orders.api.PaymentOrderApi2

class BeneficiariesViewModel(
    private val repository: PaymentOrderApi2,
    private val tallaVanRepository: QuariTiaRepository,
    private val dispatchers: AppDispatchers
) : ResourceViewModel<List<UserOrderTemplate>>() {

    fun getUserOrderTemplateList(request: GetUserOrderTemplateList) {
        postLoading()
        // job is overwritten on each call, so it holds only the latest launch; success and failure
        // both go to postResource.
        job = viewModelScope.launch(dispatchers.mainDispatcher) {
            val res = repository.getUserOrderTemplateList(request)
            postResource(res)
        }
    }

    /**
     * Takes the same request as getUserOrderTemplateList, but the data comes from the
     * QuariTiaRepository rather than PaymentOrderApi2.
     */
    fun getUserOrderTemplateListForeign(request: GetUserOrderTemplateList) {
        postLoading()
        job = viewModelScope.launch(dispatchers.mainDispatcher) {
            val res = tallaVanRepository.getUserOrderTemplateList(request)
            postResource(res)
        }
    }

    val templates = SingleEventLiveData<OperationResult<List<UserOrderTemplate>>>()

    // Loads the non-favourite RSD templates, sorted by name
    fun getNotFavoriteTemplates() {
        viewModelScope.launch {
            templates.setValue(OperationResult.Loading)
            // OrderTypeCode is sent as one literal string holding a JSON array, not as a Kotlin
            // list.
            val req = GetUserOrderTemplateList(
                mutableMapOf<String, Any>(
                    "IsFavorite" to false,
                    "OrderTypeCode" to "[\"RSD\"]",
                    "SortOrder" to "Name"
                )
            )

            val res = repository.getUserOrderTemplateList(req)

            if (res.isSuccess()) {
                templates.setValue(OperationResult.Success(res.data))
            } else {
                // A failed result with a null error posts nothing more, so observers stay on
                // Loading.
                res.error?.let {
                    templates.setValue(OperationResult.Error(it))
                }
            }
        }
    }
}
