/*
 * Drives the tag screens. getTags, getAllTagsAndTransactionTags and tagTransaction each launch a
 * coroutine on the view model's scope. That coroutine hands this view model, plus any argument, to
 * a top-level suspending function in a matching Kt class. Because those functions get the whole
 * view model, they can use its repository and write to any of its public result fields. No method
 * here returns anything, so the screen sees results only through those fields. Work started here
 * is cancelled with the view model's scope when the view model is cleared.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.tags;

import app.viewmodel.ResourceViewModel;

import androidx.lifecycle.ViewModelKt;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.TagTransaction;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.PfmTag;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.RulesData;

import tagdata.PfmTagsData;

import java.util.List;

import pfm.api.MyFinancesRepository;

import kotlin.Unit;

import app.core2.AmountFormatter;
import app.core2.AppDispatchers;
import app.core2.OperationResult;
import app.livedata.SingleEventLiveData;

public final class PfmTagsViewModel extends ResourceViewModel<RulesData> {

    /**
     * Public so the top-level Kt functions, which receive this view model, can call it.
     */
    public final MyFinancesRepository repository;

    public final SingleEventLiveData<OperationResult<List<PfmTag>>> pfmTags;

    public final SingleEventLiveData<OperationResult<Boolean>> successResult;

    public final SingleEventLiveData<OperationResult<Unit>> unitResult;

    public final SingleEventLiveData<OperationResult<Unit>> deleteResult;

    /** What became of a delete, for the tags screen. */
    public final SingleEventLiveData<PfmTagEvent> events = new SingleEventLiveData<>();

    public final SingleEventLiveData<OperationResult<PfmTagsData>> transactionTagsResult;

    public PfmTagsViewModel(MyFinancesRepository repository, AppDispatchers dispatchers) {
        super();
        this.repository = repository;
        this.pfmTags = new SingleEventLiveData<>();
        this.successResult = new SingleEventLiveData<>();
        this.unitResult = new SingleEventLiveData<>();
        this.deleteResult = new SingleEventLiveData<>();
        this.transactionTagsResult = new SingleEventLiveData<>();
    }

    public final void getAllTagsAndTransactionTags(String transactionId) {
        // transactionId is passed through unchanged. The lambda ignores the scope argument and
        // casts the continuation so the Kt function can suspend on it.
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> PfmTagsViewModelGetAllTagsAndTransactionTagsKt.getAllTagsAndTransactionTags(this, transactionId, (kotlin.coroutines.Continuation) continuation), 3);
    }

    public final void getTags() {
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> PfmTagsViewModelGetTagsKt.getTags(this, (kotlin.coroutines.Continuation) continuation), 3);
    }

    public final void tagTransaction(TagTransaction transactionTags) {
        // The TagTransaction request is captured as given and forwarded without checks; a null
        // request reaches the Kt function as null.
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> PfmTagsViewModelTagTransactionKt.tagTransaction(this, transactionTags, (kotlin.coroutines.Continuation) continuation), 3);
    }
}
