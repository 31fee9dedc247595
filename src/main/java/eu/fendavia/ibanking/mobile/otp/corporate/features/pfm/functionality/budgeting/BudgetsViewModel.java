/*
 * Holds the state and operations behind the budgeting screens: loading one budget's details,
 * loading transactions for a period and a set of categories, inserting a budget and updating
 * budgets. Each operation launches a coroutine in the view model's scope on the injected main
 * dispatcher and passes this view model to a coroutine block, which gives it the repository and
 * the result fields. Outcomes are exposed through one single-event live data field per kind of
 * result. The selected month is read from the saved state handle.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting;

import androidx.lifecycle.SavedStateHandle;

import androidx.lifecycle.ViewModelKt;
import app.core2.AmountFormatter;
import app.core2.AppDispatchers;
import app.core2.OperationResult;
import app.livedata.SingleEventLiveData;

import app.viewmodel.ResourceViewModel;


import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.InsertBudget;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateBudgets;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Transaction;

import budgetstate.BudgetUiState;

import java.util.ArrayList;
import java.util.List;

import pfm.api.MyFinancesRepository;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class BudgetsViewModel extends ResourceViewModel<BudgetUiState> {
    /**
     * Read in this class only through the selectedMonth key; a SavedStateHandle keeps its values
     * across process recreation.
     */
    public final SavedStateHandle savedStateHandle;
    public final MyFinancesRepository repository;
    public final AppDispatchers dispatchers;
    /**
     * Five separate result channels let each screen observe only the outcome it needs, without
     * handling the others' events.
     */
    public final SingleEventLiveData<OperationResult<Integer>> budgetIdResult;
    public final SingleEventLiveData<OperationResult<Unit>> updateResult;
    public final SingleEventLiveData<OperationResult<Unit>> deleteResult;
    public final SingleEventLiveData<OperationResult<BudgetItem>> budgetDetailsResult;
    public final SingleEventLiveData<OperationResult<List<Transaction>>> transactionsResult;

    public BudgetsViewModel(SavedStateHandle savedStateHandle, MyFinancesRepository repository, AppDispatchers dispatchers) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        this.savedStateHandle = savedStateHandle;
        this.repository = repository;
        this.dispatchers = dispatchers;
        this.budgetIdResult = new SingleEventLiveData<>();
        this.updateResult = new SingleEventLiveData<>();
        this.deleteResult = new SingleEventLiveData<>();
        this.budgetDetailsResult = new SingleEventLiveData<>();
        this.transactionsResult = new SingleEventLiveData<>();
    }

    public final void getBudgetDetails(int budgetId, String period) {
        // period must be non-null; budgetId is a primitive int, so it has no null case.
        Intrinsics.checkNotNullParameter(period, "period");
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), this.dispatchers.mainDispatcher, null, new BudgetsViewModel$getBudgetDetails$1(this, period, budgetId, null), 2);
    }

    public final void getBudgetTransactions(String period, ArrayList<Integer> categoryIDs) {
        // Neither period nor categoryIDs is null-checked before the launch.
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), this.dispatchers.mainDispatcher, null, new BudgetsViewModel$getBudgetTransactions$1(this, period, categoryIDs, null), 2);
    }

    public final int getSelectedMonth() {
        // Reads the handle's internal map directly, and the cast expects an Integer. A missing or
        // null entry gives -1, so an empty state returns -1 and a saved 3 returns 3; a stored
        // non-Integer would make the cast throw.
        Integer num = (Integer) this.savedStateHandle.a.get("selectedMonth");
        return (num != null ? num : Integer.valueOf(-1)).intValue();
    }

    public final void insertBudget(InsertBudget insertBudget) {
        // The request object reaches the coroutine block unchanged and is not validated here.
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), this.dispatchers.mainDispatcher, null, new BudgetsViewModel$insertBudget$1(this, insertBudget, null), 2);
    }

    public final void updateBudgets(UpdateBudgets updateBudgets) {
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), this.dispatchers.mainDispatcher, null, new BudgetsViewModel$updateBudgets$1(this, updateBudgets, null), 2);
    }
}
