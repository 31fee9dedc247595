/*
 * Holds the server calls of the rule settings screen. createRule, updateRule and getProducts each
 * start a coroutine on the view model's scope. The coroutine body is a separate class that
 * receives this view model and the argument, so it can use the repository and the public result
 * fields. Only getProducts names a dispatcher (the I/O one) and returns its Job. The other two
 * pass no dispatcher and return nothing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules;

import androidx.lifecycle.SavedStateHandle;

import app.viewmodel.ResourceViewModel;

import androidx.lifecycle.ViewModelKt;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.CreateRule;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateRule;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Product;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.RulesData;

import java.util.List;

import kotlinx.coroutines.Job;

import pfm.api.MyFinancesRepository;

import kotlin.Unit;

import app.core2.AmountFormatter;
import app.core2.AppDispatchers;
import app.core2.OperationResult;
import app.livedata.SingleEventLiveData;

public final class CalraLixViewModel extends ResourceViewModel<RulesData> {

    /**
     * Public so that the coroutine bodies, built outside this class, can reach it.
     */
    public final MyFinancesRepository repository;

    public final AppDispatchers dispatchers;

    public final SingleEventLiveData<OperationResult<Unit>> ruleResult;

    public final SingleEventLiveData<OperationResult<Unit>> updateResult;

    public final SingleEventLiveData<OperationResult<Unit>> createResult;

    public final SingleEventLiveData<OperationResult<List<Product>>> productsResult;

    public CalraLixViewModel(SavedStateHandle savedStateHandle, MyFinancesRepository repository, AppDispatchers dispatchers) {
        super();
        this.repository = repository;
        this.dispatchers = dispatchers;
        this.ruleResult = new SingleEventLiveData<>();
        this.updateResult = new SingleEventLiveData<>();
        this.createResult = new SingleEventLiveData<>();
        this.productsResult = new SingleEventLiveData<>();
    }

    /**
     * No Job is returned, so the request can be stopped only by cancelling the view model's scope,
     * which happens when the view model is cleared.
     */
    public final void createRule(CreateRule rule) {
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, new CalraLixViewModel$createRule$1(this, rule, null), 3);
    }

    public final void updateRule(UpdateRule rule) {
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, new CalraLixViewModel$updateRule$1(this, rule, null), 3);
    }

    /**
     * The caller may keep the returned Job to cancel or join the load. shouldLoadAccounts is
     * handed to the body unchanged.
     */
    public final Job getProducts(boolean shouldLoadAccounts) {
        return AmountFormatter.launch(ViewModelKt.getViewModelScope(this), dispatchers.io, null, new CalraLixViewModel$getProducts$1(this, shouldLoadAccounts, null), 2);
    }
}
