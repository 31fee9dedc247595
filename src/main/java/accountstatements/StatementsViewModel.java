/*
 * Holds the statements screen's state: the remote source it was built with, a single-event live
 * data for statement results, and the filter fields that StatementsBackCallback resets on back
 * press.
 */
package accountstatements;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AccountStatement;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter;

import app.viewmodel.ResourceViewModel;

import app.core2.OperationResult;
import app.livedata.SingleEventLiveData;

import app.data.TitledItems;

import accounts3.AccountsRemoteSource;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StatementsViewModel extends ResourceViewModel<List<? extends AccountStatement>> {

    public final AccountsRemoteSource repository;

    public final SingleEventLiveData<OperationResult<TitledItems>> statementsResult;

    /**
     * Nullable and unset, so null, until StatementsBackCallback sets it to TRUE.
     */
    public Boolean filterChanged;

    public TransactionFilter defaultFilter;

    /**
     * On back press it is assigned defaultFilter's reference, so both fields then point at one
     * object.
     */
    public TransactionFilter currentFilter;

    /** The statements filter's mode: true a date range, false a statement number and year; null until the filter first opens. */
    public Boolean useDateRange;

    public StatementsViewModel(AccountsRemoteSource repository) {
        // A null repository throws here, before any field is assigned.
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
        statementsResult = new SingleEventLiveData<>();
    }
}
