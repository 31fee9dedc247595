/*
 * View model for split transactions. It holds the repository and dispatchers and creates five
 * single-event streams of operation results: create, status, delete and save results carry no
 * value, and one carries the list of split transactions. Construction only stores the dependencies
 * and creates the streams; it makes no requests.
 */
package navargs;

import app.core2.AppDispatchers;
import app.core2.OperationResult;
import app.livedata.SingleEventLiveData;
import app.viewmodel.ResourceViewModel;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.RulesData;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SplitTransaction;

import java.util.List;

import pfm.api.MyFinancesRepository;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class SplitTransactionsViewModel extends ResourceViewModel<RulesData> {

    public final MyFinancesRepository repository;
    public final AppDispatchers dispatchers;

    public final SingleEventLiveData<OperationResult<Unit>> createResultLiveData;
    public final SingleEventLiveData<OperationResult<Unit>> statusLiveData;
    public final SingleEventLiveData<OperationResult<Unit>> deleteResultLiveData;
    public final SingleEventLiveData<OperationResult<Unit>> saveResultLiveData;
    /**
     * Its value type matches the cast in SplitTransactionObserver's split-loading handler, which
     * reads success.value as a List of SplitTransaction.
     */
    public final SingleEventLiveData<OperationResult<List<SplitTransaction>>> splitTransactionsLiveData;

    public SplitTransactionsViewModel(
            MyFinancesRepository repository,
            AppDispatchers dispatchers
    ) {
        // A null repository or dispatchers throws here, at construction.
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");

        this.repository = repository;
        this.dispatchers = dispatchers;

        createResultLiveData = new SingleEventLiveData<>();
        statusLiveData = new SingleEventLiveData<>();
        deleteResultLiveData = new SingleEventLiveData<>();
        saveResultLiveData = new SingleEventLiveData<>();
        splitTransactionsLiveData = new SingleEventLiveData<>();
    }

}
