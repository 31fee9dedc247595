/*
 * Declares the network calls for purchase invoices, sales invoices and the invoice API key. Each
 * method takes a Continuation as its last argument and returns Object, which is how a Kotlin
 * suspend function looks from Java. The call resumes with a DataResource that wraps the result.
 * Calls that change one invoice, such as accept or reject, storno and the paid marks, yield a raw
 * ResponseBody. Lookups yield typed lists, and the PDF calls and the purchase attachment call
 * yield a String.
 */
package invoices.api;

import com.seldedex.holos.data.common.DataResource;

import kotlin.coroutines.Continuation;

import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.AcceptRejectPurchaseInvoice;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.CheckSyncInvoices;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.GetDetailsPurchaseInvoicesPreview;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.GetListPurchaseInvoices;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.GetListSalesInvoices;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.GetPurchaseInvoiceAtt;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.GetPurchaseInvoicePDF;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.GetSalesInvoicePreview;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.PostInvoicesSyncRequest;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.PostSalesInvoiceStorno;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.PutInvoicePaidMark;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.SetApiKey;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.CheckSyncInvoicesResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.GetApiKeyResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.GetDetailsPurchaseInvoicesPreviewResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.GetListPurchaseInvoicesResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.GetListSalesInvoicesResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.GetSalesInvoiceAttResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.PostInvoicesSyncRequestResponse;

import okhttp3.ResponseBody;

import java.util.List;

public interface InvoiceNetworkApi {
    /**
     * The response is left unparsed as a ResponseBody, so reading it is up to the caller.
     */
    Object acceptRejectPurchaseInvoice(AcceptRejectPurchaseInvoice acceptRejectPurchaseInvoice, Continuation<? super DataResource<? extends ResponseBody>> continuation);

    /**
     * checkSyncInvoices and checkSyncSalesInvoices take the same request and yield the same
     * response list. Only the method chosen tells them apart.
     */
    Object checkSyncInvoices(CheckSyncInvoices checkSyncInvoices, Continuation<? super DataResource<? extends List<CheckSyncInvoicesResponse>>> continuation);

    Object checkSyncSalesInvoices(CheckSyncInvoices checkSyncInvoices, Continuation<? super DataResource<? extends List<CheckSyncInvoicesResponse>>> continuation);

    /**
     * The key comes back as a list of GetApiKeyResponse, while deleteApiKey and setApiKey yield only
     * a Boolean.
     */
    Object getApiKey(Continuation<? super DataResource<? extends List<GetApiKeyResponse>>> continuation);

    /**
     * Yields a list even for a preview. getSalesInvoicePreview returns the same response type.
     */
    Object getDetailsPurchaseInvoicesPreview(GetDetailsPurchaseInvoicesPreview getDetailsPurchaseInvoicesPreview, Continuation<? super DataResource<? extends List<GetDetailsPurchaseInvoicesPreviewResponse>>> continuation);

    /**
     * Purchase and sales lists use separate request types and separate response types.
     */
    Object getListPurchaseInvoices(GetListPurchaseInvoices getListPurchaseInvoices, Continuation<? super DataResource<? extends List<GetListPurchaseInvoicesResponse>>> continuation);

    Object getListSalesInvoices(GetListSalesInvoices getListSalesInvoices, Continuation<? super DataResource<? extends List<GetListSalesInvoicesResponse>>> continuation);

    /**
     * Purchase attachments come back as one String. getSalesInvoiceAtt takes the same request type
     * but yields a list of GetSalesInvoiceAttResponse.
     */
    Object getPurchaseInvoiceAtt(GetPurchaseInvoiceAtt getPurchaseInvoiceAtt, Continuation<? super DataResource<String>> continuation);

    /**
     * Reuses the purchase request type GetPurchaseInvoiceAtt for sales invoices.
     */
    Object getSalesInvoiceAtt(GetPurchaseInvoiceAtt getPurchaseInvoiceAtt, Continuation<? super DataResource<? extends List<GetSalesInvoiceAttResponse>>> continuation);

    /**
     * Both PDF calls take GetPurchaseInvoicePDF and yield the document as a String. Only the
     * method chosen tells them apart.
     */
    Object getPurchaseInvoicePDF(GetPurchaseInvoicePDF getPurchaseInvoicePDF, Continuation<? super DataResource<String>> continuation);

    Object getSalesInvoicePDF(GetPurchaseInvoicePDF getPurchaseInvoicePDF, Continuation<? super DataResource<String>> continuation);

    /**
     * Shares the purchase preview response model, so sales and purchase previews are read the same
     * way.
     */
    Object getSalesInvoicePreview(GetSalesInvoicePreview getSalesInvoicePreview, Continuation<? super DataResource<? extends List<GetDetailsPurchaseInvoicesPreviewResponse>>> continuation);

    Object deleteApiKey(Continuation<? super DataResource<Boolean>> continuation);

    /**
     * Takes no request. The Boolean inside the DataResource is the whole answer.
     */
    Object checkApiKey(Continuation<? super DataResource<Boolean>> continuation);

    /**
     * postInvoicesSyncRequest and postSalesInvoicesSyncRequest share both the request type and the response
     * type.
     */
    Object postInvoicesSyncRequest(PostInvoicesSyncRequest postInvoicesSyncRequest, Continuation<? super DataResource<? extends List<PostInvoicesSyncRequestResponse>>> continuation);

    Object postSalesInvoicesSyncRequest(PostInvoicesSyncRequest postInvoicesSyncRequest, Continuation<? super DataResource<? extends List<PostInvoicesSyncRequestResponse>>> continuation);

    /**
     * Like the accept or reject call and the paid marks, it resolves to an unparsed ResponseBody.
     */
    Object postSalesInvoiceStorno(PostSalesInvoiceStorno postSalesInvoiceStorno, Continuation<? super DataResource<? extends ResponseBody>> continuation);

    /**
     * putInvoicePaidMark and putSalesInvoicePaidMark share the PutInvoicePaidMark request and the
     * ResponseBody result; only the method chosen separates them.
     */
    Object putInvoicePaidMark(PutInvoicePaidMark putInvoicePaidMark, Continuation<? super DataResource<? extends ResponseBody>> continuation);

    /**
     * The key travels inside SetApiKey, and no key value comes back, only a Boolean.
     */
    Object setApiKey(SetApiKey setApiKey, Continuation<? super DataResource<Boolean>> continuation);

    Object putSalesInvoicePaidMark(PutInvoicePaidMark putInvoicePaidMark, Continuation<? super DataResource<? extends ResponseBody>> continuation);
}
