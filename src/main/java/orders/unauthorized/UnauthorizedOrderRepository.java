/*
 * Implements PaymentsApi for the unauthorized payment flow by forwarding each call unchanged to
 * the PaymentsUnauthorizedApi service it was given. It adds no caching, mapping or error handling:
 * requests pass straight through, and results or failures come back as the service produces them.
 * Its only state is the service reference, fixed at construction.
 */
package orders.unauthorized;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetCommissionForOrderSendingUnauthorized;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetLegalEntitiesWithAuthorizedAccountUnauthorized;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetQRImageContent;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.SendClientOrderUnauthorized;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.SetDefaultAccountByLegalEntitySOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetQRImageContentResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.SendClientOrderUnauthorizedResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

import app.payments.network.PaymentsApi;

import api.corporate.PaymentsUnauthorizedApi;

public final class UnauthorizedOrderRepository implements PaymentsApi {
    public final PaymentsUnauthorizedApi service;

    /**
     * Rejects a null service at once with NullPointerException, and the field is final, so the
     * delegating methods never see null.
     */
    public UnauthorizedOrderRepository(PaymentsUnauthorizedApi service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

    /**
     * Each method has the compiled shape of a Kotlin suspend function. The Continuation is passed
     * through, and the returned Object is either the result or the coroutine suspension marker, so
     * callers must invoke these methods from a coroutine.
     */
    @Override // app.payments.network.PaymentsApi
    public final Object getCommissionForOrder(GetCommissionForOrderSendingUnauthorized getCommissionForOrderSendingUnauthorized, Continuation<? super CommissionData> continuation) {
        return this.service.fetchCommissionForOrder(getCommissionForOrderSendingUnauthorized, continuation);
    }

    /**
     * Maps the get-prefixed interface name to the service's fetch-prefixed method and passes the
     * response list type through unchanged.
     */
    @Override // app.payments.network.PaymentsApi
    public final Object getLegalEntitiesWithAuthorizedAccount(GetLegalEntitiesWithAuthorizedAccountUnauthorized getLegalEntitiesWithAuthorizedAccountUnauthorized, Continuation<? super List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse>> continuation) {
        return this.service.fetchLegalEntitiesWithAuthorizedAccount(getLegalEntitiesWithAuthorizedAccountUnauthorized, continuation);
    }

    /**
     * The same delegation for the QR image content request; the request object is handed over as
     * received.
     */
    @Override // app.payments.network.PaymentsApi
    public final Object getQrImageContent(GetQRImageContent getQRImageContent, Continuation<? super GetQRImageContentResponse> continuation) {
        return this.service.fetchQrImageContent(getQRImageContent, continuation);
    }

    /**
     * The last two methods keep the same names on both sides and return the service's response
     * untouched.
     */
    @Override // app.payments.network.PaymentsApi
    public final Object sendClientOrder(SendClientOrderUnauthorized sendClientOrderUnauthorized, Continuation<? super SendClientOrderUnauthorizedResponse> continuation) {
        return this.service.sendClientOrder(sendClientOrderUnauthorized, continuation);
    }

    /**
     * The raw okhttp ResponseBody is returned as received, and whoever ends up holding it is
     * responsible for closing it.
     */
    @Override // app.payments.network.PaymentsApi
    public final Object setDefaultAccountByLegalEntity(SetDefaultAccountByLegalEntitySOG setDefaultAccountByLegalEntitySOG, Continuation<? super ResponseBody> continuation) {
        return this.service.setDefaultAccountByLegalEntity(setDefaultAccountByLegalEntitySOG, continuation);
    }
}
