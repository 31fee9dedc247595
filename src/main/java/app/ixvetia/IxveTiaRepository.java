/*
 * Repository contract whose two methods are Kotlin suspend functions seen from Java: one yields a
 * list of CrmIxveTia items, the other posts a PostIxveTiaResponseOtp request and yields the raw
 * response body.
 */
package app.ixvetia;

import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.request.PostIxveTiaResponseOtp;
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response.CrmIxveTia;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

public interface IxveTiaRepository {
    Object fetchCrmSalesOffers(Continuation<? super List<CrmIxveTia>> continuation);
    Object submitIxveTia(PostIxveTiaResponseOtp request, Continuation<? super ResponseBody> continuation);
}
