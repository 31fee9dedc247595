/*
 * Adapts the injected IxveTiaApi to the app.ixvetia.IxveTiaRepository interface. Each method is a
 * Kotlin suspend function seen from Java: the caller's Continuation is forwarded, and the returned
 * Object is either the result or the coroutine suspension marker coming from the service.
 */
package network.sales;



import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.request.PostIxveTiaResponseOtp;
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response.CrmIxveTia;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pass-through to IxveTiaApi. Both methods hand the service's result back unchanged, with no
 * mapping or error handling.
 */
public final class IxveTiaRepository implements app.ixvetia.IxveTiaRepository {
    public final IxveTiaApi service;

    public IxveTiaRepository(IxveTiaApi service) {
        // A null service fails here at construction with NullPointerException rather than on the
        // first call.
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

    @Override
    public final Object submitIxveTia(PostIxveTiaResponseOtp request, Continuation<? super ResponseBody> continuation) {
        return this.service.postIxveTiaResponse(request, continuation);
    }

    @Override
    public final Object fetchCrmSalesOffers(Continuation<? super List<CrmIxveTia>> continuation) {
        return this.service.fetchCrmSalesOffers(continuation);
    }
}
