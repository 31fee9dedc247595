/*
 * Backs a rules settings screen by running rule create, delete and update calls, and product and
 * rule loading, against MyFinancesRepository in viewModelScope coroutines. Each single operation
 * has its own MutableLiveData that moves from Loading to Success or Error, so observers of one
 * action don't see another action's state. The combined rules and categories load reports instead
 * through the inherited liveData, via postLoading and postError. The calls need no set order and
 * may overlap, since each writes only its own holder.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core2.OperationResult
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.CreateRule
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DeleteRule
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetCategories
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetProducts
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateRule
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.RulesData
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Product
import pfm.api.MyFinancesRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The type argument RulesData fixes what the inherited liveData carries for the combined load.
 */
class CalraLixViewModel(
    private val repository: MyFinancesRepository
) : ResourceViewModel<RulesData>() {

    /**
     * The Unit? holders report only completion, so their Success always carries null.
     */
    val createRuleResult = MutableLiveData<OperationResult<Unit?>>()
    val ruleResult = MutableLiveData<OperationResult<Unit?>>()
    val productsResult = MutableLiveData<OperationResult<List<Product>?>>()
    val rulesResult = MutableLiveData<OperationResult<RulesData>>()
    val updateRuleResult = MutableLiveData<OperationResult<Unit?>>()

    fun createRule(
        rule: CreateRule
    ) {
        viewModelScope.launch {
            createRuleResult.value = OperationResult.Loading

            val result = repository.createRule(rule)

            // When the result fails but carries no error, neither branch assigns, and
            // createRuleResult stays at Loading.
            if (result.isSuccess()) {
                createRuleResult.value = OperationResult.Success(null)
            } else result.error?.let {
                createRuleResult.value = OperationResult.Error(it)
            }
        }
    }

    fun deleteRule(
        ruleId: Int
    ) {
        // Deletion reports through ruleResult, which no other method here writes.
        viewModelScope.launch {
            ruleResult.value = OperationResult.Loading

            val result = repository.deleteRule(DeleteRule(ruleId))

            if (result.isSuccess()) {
                ruleResult.value = OperationResult.Success(null)
            } else result.error?.let {
                ruleResult.value = OperationResult.Error(it)
            }
        }
    }

    fun getProducts(
        synchronize: Boolean
    ) {
        viewModelScope.launch {
            productsResult.value = OperationResult.Loading

            // The synchronize flag goes straight into the GetProducts request; on success the
            // product list, possibly null, is forwarded as is.
            val result = repository.getProducts(GetProducts(synchronize = synchronize))

            if (result.isSuccess()) {
                productsResult.value = OperationResult.Success(result.data)
            } else result.error?.let {
                productsResult.value = OperationResult.Error(it)
            }
        }
    }

    fun getRulesWithCategories(
        language: String
    ) {
        viewModelScope.launch {
            postLoading()
            // Both requests start before either is awaited, so they run concurrently and the total
            // wait is roughly that of the slower one.
            val categoriesRequest = async { repository.getCategories(GetCategories(language)) }
            val rulesRequest = async { repository.getRules() }

            val categoriesResult = categoriesRequest.await()
            val rulesResult = rulesRequest.await()

            // Data is published only if both calls succeed; otherwise the rules error is posted,
            // or the categories error when the rules error is null.
            if (categoriesResult.isSuccess() && rulesResult.isSuccess()) {

                val rules = rulesResult.data
                val categories = categoriesResult.data

                // attach the code of the matching category to each rule
                rules?.map { rule ->
                    rule.categoryCode = categories?.find {
                        // A rule whose categoryID matches no category, or any rule when categories
                        // is null, gets categoryCode null; the list returned by map is discarded
                        // because the assignment changes the rule objects themselves.
                        it.categoryID == rule.categoryID
                    }?.code
                }

                // Published through liveData, where the screen reads it, as loading and errors are.
                liveData.value = OperationResult.Success(
                    RulesData(
                        rules = rules,
                        categories = categories
                    )
                )
            } else postError(rulesResult.error ?: categoriesResult.error)
        }
    }

    /**
     * Follows the same steps as createRule on updateRuleResult, so a failure without an error also
     * leaves Loading in place.
     */
    fun updateRule(rule: UpdateRule) {
        viewModelScope.launch {
            updateRuleResult.value = OperationResult.Loading

            val result = repository.updateRule(rule)

            if (result.isSuccess()) {
                updateRuleResult.value = OperationResult.Success(null)
            } else result.error?.let {
                updateRuleResult.value = OperationResult.Error(it)
            }
        }
    }
}
