/*
 * Starts the unauthorized IPS payment requests for the scan flow and keeps their outcomes in
 * SingleEventLiveData fields of OperationResult. Each request method checks its string arguments,
 * then launches a coroutine in viewModelScope and returns at once, so work is cancelled when the
 * ViewModel is cleared. accountsUnauthorized is typed for the legal entity list that
 * EvneTorAccountsObserver casts, sendClientOrderResult for the order reply and commissionResult
 * for a raw response body.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan;

import androidx.lifecycle.ViewModelKt;
import com.seldedex.holos.data.local.dao.SystemParamsDao;
import com.squareup.moshi.Moshi;

import app.core2.AmountFormatter;
import app.core2.AppDispatchers;
import app.core2.OperationResult;
import app.livedata.SingleEventLiveData;

import kotlinx.coroutines.Job;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.SendClientOrderUnauthorizedResponse;

import okhttp3.ResponseBody;

import java.util.List;


import payment.orders.api.PaymentOrderApi;

import kotlin.jvm.internal.Intrinsics;

import app.viewmodel.ResourceViewModel;

/**
 * The superclass is parameterized with CommissionData, while the commission LiveData here holds a
 * raw ResponseBody.
 */
public final class EvneTorViewModel extends ResourceViewModel<CommissionData> {
    public final SingleEventLiveData<OperationResult<List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse>>> accountsUnauthorized;
    public final PaymentOrderApi repository;
    public final SingleEventLiveData<OperationResult<SendClientOrderUnauthorizedResponse>> sendClientOrderResult;
    public final AppDispatchers dispatchers;
    public final SingleEventLiveData<OperationResult<ResponseBody>> commissionResult;

    /**
     * Only this request returns its Job, letting the caller cancel or join it; userId is not
     * null-checked, so a null user ID passes into the coroutine unchanged.
     */
    public final Job loadAccountsUnauthorized(String userId, String tokenSerialNumber) {
        Intrinsics.checkNotNullParameter(tokenSerialNumber, "tokenSerialNumber");
        return AmountFormatter.launch(ViewModelKt.getViewModelScope(this), dispatchers.mainDispatcher, null, new EvneTorViewModel$getAccountsUnauthorized$1(this, userId, tokenSerialNumber, null), 2);
    }

    public final void requestCommissionForOrder(String orderXml, String tokenNumber) {
        Intrinsics.checkNotNullParameter(orderXml, "orderXml");
        Intrinsics.checkNotNullParameter(tokenNumber, "tokenNumber");
        // The order type is fixed as "QRPR" here and in sendClientOrderUnauthorized, so commission
        // and sending always use the same code.
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), dispatchers.mainDispatcher, null, new EvneTorViewModel$getCommissionForOrderSendingUnauthorized$1(this, "QRPR", orderXml, tokenNumber, null), 2);
    }

    public final void sendClientOrderUnauthorized(String orderXml, String pin, String sin, String principalID) {
        Intrinsics.checkNotNullParameter(orderXml, "orderXml");
        Intrinsics.checkNotNullParameter(pin, "pin");
        Intrinsics.checkNotNullParameter(sin, "sin");
        Intrinsics.checkNotNullParameter(principalID, "principalId");
        // Arguments go to the coroutine in a different order than declared, with principalID
        // placed before sin, so any change to either signature must keep them aligned.
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), dispatchers.mainDispatcher, null, new EvneTorViewModel$sendClientOrderUnauthorized$1(this, "QRPR", orderXml, pin, principalID, sin, null), 2);
    }

    public EvneTorViewModel(PaymentOrderApi repository, AppDispatchers dispatchers, SystemParamsDao systemParamsDao, Moshi moshi) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        Intrinsics.checkNotNullParameter(systemParamsDao, "systemParamsDao");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.repository = repository;
        this.dispatchers = dispatchers;
        // All LiveData fields are created in the constructor, so observers can attach as soon as
        // the ViewModel exists.
        this.accountsUnauthorized = new SingleEventLiveData<>();
        this.sendClientOrderResult = new SingleEventLiveData<>();
        new SingleEventLiveData();
        this.commissionResult = new SingleEventLiveData<>();
    }

    public final void setDefaultAccount(String accountNumber) {
        // Unlike the request methods, no dispatcher is passed and the Job is discarded; the
        // account number is not null-checked.
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, new EvneTorViewModel$setDefaultAccount$1(this, accountNumber, null), 3);
    }
}
