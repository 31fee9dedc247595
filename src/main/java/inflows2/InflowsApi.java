/*
 * Declares the remote calls for inflows and their lookup codebooks. Each method takes one request
 * object and a Continuation that receives a DataResource wrapping the response. All calls except
 * the QR signature call wrap a list.
 */
package inflows2;

import com.seldedex.holos.data.common.DataResource;

import kotlin.coroutines.Continuation;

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

public interface InflowsApi {
    /**
     * The downloaded and undownloaded queries take separate request types and return separate
     * response types, so the two result lists are not interchangeable.
     */
    Object getAllDownloadedInflows(GetAllDownloadedInflows getAllDownloadedInflows, Continuation<? super DataResource<? extends List<GetAllDownloadedInflowsResponse>>> continuation);

    Object getAllUndownloadedInflows(GetAllUndownloadedInflows getAllUndownloadedInflows, Continuation<? super DataResource<? extends List<GetAllUndownloadedInflowsResponse>>> continuation);

    /**
     * Although it takes a single GetInflow request, the result is still a list of
     * GetInflowResponse items, which callers must unpack.
     */
    Object getInflow(GetInflow getInflow, Continuation<? super DataResource<? extends List<GetInflowResponse>>> continuation);

    /**
     * The result items are the PaymentCode model from the payments feature rather than an
     * inflows-specific type.
     */
    Object getPaymentCodebook(GetInflowPaymentCodebook getInflowPaymentCodebook, Continuation<? super DataResource<? extends List<PaymentCode>>> continuation);

    /**
     * The result uses the special-mark codebook response type from the tallaVan feature, although
     * the request type is the inflows one.
     */
    Object getSpecialMarkCodebook(GetInflowSpecialMarkCodebook getInflowSpecialMarkCodebook, Continuation<? super DataResource<? extends List<GetSpecialMarkCodebookResponse>>> continuation);

    /**
     * This is the only call whose DataResource holds a single response object instead of a list.
     */
    Object generateQrSignature(GenerateQRSignatureRequest generateQRSignatureRequest, Continuation<? super DataResource<GenerateQRSignatureRequestResponse>> continuation);
}
