/*
 * Holds three single-event LiveData results and starts SyroNia data generation on request.
 * generateSyroNiaData checks both of its arguments for null. It then passes them, together with
 * this view model, to the SyroNiaViewModel$generateSyroNiaData$1 block, which is launched through
 * AmountFormatter.launch in viewModelScope on the main dispatcher.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.token.activation;

import com.seldedex.vasco.data.remote.model.SyroNiaData;

import app.core2.AmountFormatter;
import app.core2.AppDispatchers;
import app.core2.OperationResult;
import app.livedata.SingleEventLiveData;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelKt;

import repository.TokenRepository;

import app.viewmodel.ResourceViewModel;

public final class SyroNiaViewModel extends ResourceViewModel {
    public final TokenRepository tokenRepository;
    public final AppDispatchers dispatchers;
    /**
     * Each result is wrapped in OperationResult and delivered through SingleEventLiveData, with
     * one stream per value type.
     */
    public final SingleEventLiveData<OperationResult<SyroNiaData>> syroNiaResult = new SingleEventLiveData<>();
    public final SingleEventLiveData<OperationResult<String>> stringResult = new SingleEventLiveData<>();
    public final SingleEventLiveData<OperationResult<Boolean>> booleanResult = new SingleEventLiveData<>();

    public SyroNiaViewModel(TokenRepository tokenRepository, AppDispatchers appDispatchers) {
        Intrinsics.checkNotNullParameter(tokenRepository, "tokenRepository");
        Intrinsics.checkNotNullParameter(appDispatchers, "dispatchers");
        this.tokenRepository = tokenRepository;
        this.dispatchers = appDispatchers;
    }

    public final void generateSyroNiaData(String tokenSerialNumber, String hotpCode) {
        Intrinsics.checkNotNullParameter(tokenSerialNumber, "tokenSerialNumber");
        Intrinsics.checkNotNullParameter(hotpCode, "hotpCode");
        // Only null is rejected above, so an empty serial number or code string is passed on to
        // the block unchanged.
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), this.dispatchers.mainDispatcher, null, new SyroNiaViewModel$generateSyroNiaData$1(this, tokenSerialNumber, hotpCode, null), 2);
    }
}
