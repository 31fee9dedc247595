/*
 * Runs the budgeting screens' repository calls on viewModelScope and publishes each call's
 * progress and outcome into LiveData fields. Each public method first posts Loading to its own
 * result field, then awaits the repository, then posts success or an error. The budget list is the
 * one exception: it reports loading and errors through ResourceViewModel's postLoading and
 * postError, and only its success goes to budgetsResult. It also runs two requests in parallel.
 * Calls are independent, and repeated calls of one method post results in whatever order their
 * coroutines finish.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.viewmodel.ResourceViewModel
import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.BudgetTransactions
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DeleteBudget
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetBudgetDetails
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetBudgetsV2
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetCategories
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.InsertBudget
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateBudgets
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Transaction
import parcel.ParcelWriter.postErrorTo
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.network.NetworkError
import pfm.api.MyFinancesRepository
import livedata.postSuccess
import budgetstate.BudgetUiState

class BudgetsViewModel(private val repository: MyFinancesRepository) : ResourceViewModel<BudgetUiState>() {
    /**
     * Only ever receives Success here; loading and failure of the list are reported through
     * postLoading and postError instead.
     */
    val budgetsResult: MutableLiveData<OperationResult<BudgetUiState>> = MutableLiveData<OperationResult<BudgetUiState>>()
    val budgetDetailsResult: MutableLiveData<OperationResult<Unit>> = MutableLiveData<OperationResult<Unit>>()
    val budgetPeriodResult: MutableLiveData<OperationResult<Unit>> = MutableLiveData<OperationResult<Unit>>()
    val budgetItemResult: MutableLiveData<OperationResult<BudgetItem>> = MutableLiveData<OperationResult<BudgetItem>>()
    val transactionsResult: MutableLiveData<OperationResult<kotlin.collections.List<Transaction>>> = MutableLiveData<OperationResult<kotlin.collections.List<Transaction>>>()
    /**
     * On success this holds the same id that was passed to deleteBudget, so an observer can match
     * the result to the removed entry.
     */
    val deleteResult: MutableLiveData<OperationResult<kotlin.Int>> = MutableLiveData<OperationResult<kotlin.Int>>()

    /** The picked year and month positions ("selectedYear", "selectedMonth") of the budget list. */
    val savedState: SavedStateHandle = SavedStateHandle()

    /** -1 when no "selectedMonth" entry is saved, e.g. on a fresh handle. */
    val selectedMonthIndex: Int
        get() = savedState.get<Int>("selectedMonth") ?: -1

    /**
     * If the call fails but carries a null error, nothing more is posted, so deleteResult stays at
     * Loading.
     */
    public fun deleteBudget(budgetId: kotlin.Int): Unit {
        viewModelScope.launch {
            deleteResult.postValue(OperationResult.Loading)
            val resource = repository.deleteBudget(DeleteBudget(budgetId))
            if (resource.isSuccess()) {
                deleteResult.postValue(OperationResult.Success(budgetId))
            } else {
                val error: NetworkError? = resource.error
                if (error != null) {
                    postErrorTo(error, deleteResult)
                }
            }
        }
    }

    public fun getBudgetDetails(budgetId: kotlin.Int, period: String): Unit {
        viewModelScope.launch {
            budgetItemResult.postValue(OperationResult.Loading)
            // GetBudgetDetails takes the period first and the budget id second, the reverse of
            // this method's parameter order.
            val resource = repository.getBudgetDetails(GetBudgetDetails(period, budgetId))
            if (resource.isSuccess()) {
                // resource.data is passed through as is, without a null check.
                budgetItemResult.postValue(OperationResult.Success(resource.data))
            } else {
                val error: NetworkError? = resource.error
                if (error != null) {
                    budgetItemResult.postValue(OperationResult.Error(error))
                }
            }
        }
    }

    /**
     * Fetches the transactions of the given subcategory ids within one period; the list is
     * published unchanged.
     */
    public fun getBudgetTransactions(period: String, subcategoryIds: kotlin.collections.List<kotlin.Int>): Unit {
        viewModelScope.launch {
            transactionsResult.postValue(OperationResult.Loading)
            val resource = repository.getBudgetTransactions(BudgetTransactions(period, subcategoryIds))
            if (resource.isSuccess()) {
                transactionsResult.postValue(OperationResult.Success(resource.data))
            } else {
                val error: NetworkError? = resource.error
                if (error != null) {
                    transactionsResult.postValue(OperationResult.Error(error))
                }
            }
        }
    }

    /**
     * Builds BudgetUiState by joining each budget with its category from a separate categories
     * request.
     */
    public fun getBudgetsWithCategories(language: String, period: String): Unit {
        viewModelScope.launch {
            postLoading()
            // categories and budgets are requested in parallel
            val categoriesDeferred = async { repository.getCategories(GetCategories(language)) }
            val budgetsDeferred = async { repository.getBudgets(GetBudgetsV2(period)) }
            // Both results are awaited before either is checked, so a fast failure of one request
            // still waits for the other to finish.
            val categoriesResource = categoriesDeferred.await()
            val budgetsResource = budgetsDeferred.await()
            // The state is built only when both calls succeed; on failure the error of the
            // failed request is passed on, the categories request's first.
            if (categoriesResource.isSuccess() && budgetsResource.isSuccess()) {
                // attach the matching category to each budget
                budgetsResource.data?.map { budget ->
                    budget.category = categoriesResource.data?.firstOrNull { it.categoryID == budget.budget.categoryID }
                }
                // Null data from either request becomes an empty list, so a successful response
                // without a body still yields a valid, empty state.
                budgetsResult.postValue(
                    OperationResult.Success(
                        BudgetUiState(
                            budgetsResource.data?.toMutableList() ?: ArrayList(),
                            categoriesResource.data ?: emptyList()
                        )
                    )
                )
            } else {
                // If both requests fail, only the categories error is reported. If only the
                // budgets request fails, its error is passed on, which may itself be null.
                postError(if (!categoriesResource.isSuccess()) categoriesResource.error else budgetsResource.error)
            }
        }
    }

    /**
     * Success carries no payload. postSuccess is called with null, so observers of
     * budgetDetailsResult learn only that the insert finished.
     */
    public fun insertBudget(request: InsertBudget): Unit {
        viewModelScope.launch {
            budgetDetailsResult.postValue(OperationResult.Loading)
            val resource = repository.insertBudget(request)
            if (resource.isSuccess()) {
                postSuccess(null, budgetDetailsResult)
            } else {
                val error = resource.error
                if (error != null) {
                    postErrorTo(error, budgetDetailsResult)
                }
            }
        }
    }

    /**
     * Mirrors insertBudget but reports on budgetPeriodResult, so updates and inserts can be
     * observed separately. As there, a failure with a null error leaves the field at Loading.
     */
    public fun updateBudgets(request: UpdateBudgets): Unit {
        viewModelScope.launch {
            budgetPeriodResult.postValue(OperationResult.Loading)
            val resource = repository.updateBudgets(request)
            if (resource.isSuccess()) {
                postSuccess(null, budgetPeriodResult)
            } else {
                val error = resource.error
                if (error != null) {
                    postErrorTo(error, budgetPeriodResult)
                }
            }
        }
    }
}
