/*
 * Declares the remote calls for inflows and their codebooks as Kotlin suspend functions seen from
 * Java. Each one takes one request model plus a Continuation. It returns either its result or the
 * coroutine suspension marker, and in the second case the result arrives later through the
 * Continuation. Implementations and callers must follow that coroutine calling convention and must
 * not treat the returned Object as the value itself.
 */
package inflows;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GenerateQRSignatureRequest;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GenerateQRSignatureRequestResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetSpecialMarkCodebookResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request.GetAllDownloadedInflows;
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request.GetAllUndownloadedInflows;
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request.GetInflow;
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request.GetInflowPaymentCodebook;
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request.GetInflowSpecialMarkCodebook;
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.response.GetAllDownloadedInflowsResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.response.GetAllUndownloadedInflowsResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.response.GetInflowResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PaymentCode;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface InflowsRemoteDataSource {

    /**
     * The result delivered is a list of GetInflowResponse for a single GetInflow request.
     */
    Object fetchInflows(GetInflow request, Continuation<? super List<GetInflowResponse>> cont);

    Object fetchDownloadedInflows(GetAllDownloadedInflows request, Continuation<? super List<GetAllDownloadedInflowsResponse>> cont);

    /**
     * Counterpart of the downloaded variant, with its own request and response types.
     */
    Object fetchUndownloadedInflows(GetAllUndownloadedInflows request, Continuation<? super List<GetAllUndownloadedInflowsResponse>> cont);

    Object fetchSpecialMarkCodebook(GetInflowSpecialMarkCodebook request, Continuation<? super List<GetSpecialMarkCodebookResponse>> cont);

    /**
     * Unlike the other codebook lookup, its result elements are the payments feature's PaymentCode
     * type.
     */
    Object fetchInflowPaymentCodebook(GetInflowPaymentCodebook request, Continuation<? super List<PaymentCode>> cont);

    /**
     * The only member whose result is a single response object rather than a list.
     */
    Object generateQrSignature(GenerateQRSignatureRequest request, Continuation<? super GenerateQRSignatureRequestResponse> cont);

}
