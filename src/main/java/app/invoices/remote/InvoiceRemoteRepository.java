/*
 * Implements the invoices API as a thin pass-through to an InvoicesService: each method hands its
 * request object and coroutine continuation straight to one service call and returns that call's
 * result unchanged. Methods follow the Kotlin suspend convention, so the returned Object is either
 * the finished value or the coroutine suspension marker, and callers must use them from a
 * coroutine. No mapping, caching, retries or error handling happen here, so any exception from the
 * service reaches the caller as is. The only state is the service reference set at construction.
 */
package app.invoices.remote;

import app.invoices.api.InvoicesApi;
import app.invoices.api2.InvoicesService;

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
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.PaymentsMapper;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

/**
 * Remote data source for Invoices
 */
public final class InvoiceRemoteRepository implements InvoicesApi {

    /**
     * The single delegate for every call; it is final and set once, so the instance does not
     * change after construction.
     */
    public final InvoicesService service;

    public InvoiceRemoteRepository(InvoicesService service, PaymentsMapper mapper) {
        this.service = service;
    }

    @Override
    public final Object getSalesInvoicePreview(GetSalesInvoicePreview getSalesInvoicePreviewRequest,
            Continuation<? super List<GetDetailsPurchaseInvoicesPreviewResponse>> continuation) {
        // The sales preview reuses the purchase preview response type, so both preview methods
        // return List<GetDetailsPurchaseInvoicesPreviewResponse>.
        return service.getSalesInvoicePreview(getSalesInvoicePreviewRequest, continuation);
    }

    @Override
    public final Object getPurchaseInvoicesPreview(GetDetailsPurchaseInvoicesPreview getDetailsRequestBody,
            Continuation<? super List<GetDetailsPurchaseInvoicesPreviewResponse>> continuation) {
        return service.getDetailsPurchaseInvoicesPreview(getDetailsRequestBody, continuation);
    }

    @Override
    public final Object getListSalesInvoices(GetListSalesInvoices getListSalesInvoicesRequest,
            Continuation<? super List<GetListSalesInvoicesResponse>> continuation) {
        return service.getListSalesInvoices(getListSalesInvoicesRequest, continuation);
    }

    /**
     * Both this method and getPurchaseInvoicePdfUrl accept GetPurchaseInvoicePDF and yield a
     * String, but they reach different service calls, so the method chosen, not the request,
     * decides which service call answers.
     */
    @Override
    public final Object downloadPurchaseInvoicePdf(GetPurchaseInvoicePDF getPurchaseInvoicePDF,
            Continuation<? super String> continuation) {
        return service.getSalesInvoicePdf(getPurchaseInvoicePDF, continuation);
    }

    /**
     * The Boolean result of storing the key comes straight from the service; nothing is cached
     * locally, so later key queries go back to the service.
     */
    @Override
    public final Object setApiKey(SetApiKey setApiKeyRequest, Continuation<? super Boolean> continuation) {
        return service.setApiKey(setApiKeyRequest, continuation);
    }

    /**
     * postInvoicesSync and retryPostInvoicesSync share request and response types yet target
     * separate service calls, so callers pick one by which call they want.
     */
    @Override
    public final Object postInvoicesSync(PostInvoicesSyncRequest invoiceSync,
            Continuation<? super List<PostInvoicesSyncRequestResponse>> continuation) {
        return service.postInvoicesSyncRequest(invoiceSync, continuation);
    }

    /**
     * Returns the raw okhttp ResponseBody rather than a parsed model, which the caller is
     * responsible for consuming and closing, as okhttp requires.
     */
    @Override
    public final Object acceptRejectPurchaseInvoice(AcceptRejectPurchaseInvoice acceptRejectPurchaseInvoiceRequest,
            Continuation<? super ResponseBody> continuation) {
        return service.acceptRejectPurchaseInvoice(acceptRejectPurchaseInvoiceRequest, continuation);
    }

    /**
     * Takes no request object; the list result is passed through exactly as the service returns
     * it.
     */
    @Override
    public final Object getApiKey(Continuation<? super List<GetApiKeyResponse>> continuation) {
        return service.getApiKey(continuation);
    }

    /**
     * checkSyncInvoices and checkSyncInvoicesStatus take the same CheckSyncInvoices request and
     * both yield List<CheckSyncInvoicesResponse>, but forward to distinct service calls.
     */
    @Override
    public final Object checkSyncInvoices(CheckSyncInvoices checkSyncInvoicesRequest,
            Continuation<? super List<CheckSyncInvoicesResponse>> continuation) {
        return service.checkSyncInvoices(checkSyncInvoicesRequest, continuation);
    }

    /**
     * markInvoicePaid and markInvoiceUnpaid share the PutInvoicePaidMark request type; paid versus
     * unpaid is decided by which method is called, each bound to its own service call.
     */
    @Override
    public final Object markInvoicePaid(PutInvoicePaidMark markInvoicePaidRequest,
            Continuation<? super ResponseBody> continuation) {
        return service.putSalesInvoicePaidMark(markInvoicePaidRequest, continuation);
    }

    @Override
    public final Object markInvoiceUnpaid(PutInvoicePaidMark markInvoiceUnpaidRequest,
            Continuation<? super ResponseBody> continuation) {
        return service.putInvoicePaidMark(markInvoiceUnpaidRequest, continuation);
    }

    @Override
    public final Object getPurchaseInvoicePdfUrl(GetPurchaseInvoicePDF getPurchaseInvoiceRequest,
            Continuation<? super String> continuation) {
        return service.getPurchaseInvoicePdf(getPurchaseInvoiceRequest, continuation);
    }

    @Override
    public final Object checkSyncInvoicesStatus(CheckSyncInvoices checkSyncInvoices,
            Continuation<? super List<CheckSyncInvoicesResponse>> continuation) {
        return service.checkSyncSalesInvoices(checkSyncInvoices, continuation);
    }

    /**
     * Answers with whatever Boolean service.deleteApiKey yields, unchanged.
     */
    @Override
    public final Object hasApiKey(Continuation<? super Boolean> continuation) {
        return service.deleteApiKey(continuation);
    }

    /**
     * Answers with whatever Boolean service.checkApiKey yields; no check is made here beyond that
     * call.
     */
    @Override
    public final Object isServerReachable(Continuation<? super Boolean> continuation) {
        return service.checkApiKey(continuation);
    }

    @Override
    public final Object retryPostInvoicesSync(PostInvoicesSyncRequest postInvoicesSyncRequest,
            Continuation<? super List<PostInvoicesSyncRequestResponse>> continuation) {
        return service.postSalesInvoicesSyncRequest(postInvoicesSyncRequest, continuation);
    }

    /**
     * The response body is returned unparsed, as with the other ResponseBody methods.
     */
    @Override
    public final Object stornoSalesInvoice(PostSalesInvoiceStorno postSalesInvoiceStorno,
            Continuation<? super ResponseBody> continuation) {
        return service.postSalesInvoiceStorno(postSalesInvoiceStorno, continuation);
    }

    @Override
    public final Object getListPurchaseInvoices(GetListPurchaseInvoices getListPurchaseInvoicesRequest,
            Continuation<? super List<GetListPurchaseInvoicesResponse>> continuation) {
        return service.getListPurchaseInvoices(getListPurchaseInvoicesRequest, continuation);
    }

    /**
     * Returns the list of attachment entries, typed with the sales attachment response class;
     * getPurchaseInvoiceAttachmentData below fetches a single String instead.
     */
    @Override
    public final Object getPurchaseInvoiceAttachments(GetPurchaseInvoiceAtt getPurchaseInvoicePDF,
            Continuation<? super List<GetSalesInvoiceAttResponse>> continuation) {
        return service.getSalesInvoiceAtt(getPurchaseInvoicePDF, continuation);
    }

    /**
     * Takes the same GetPurchaseInvoiceAtt request type as the listing call, but the result is one
     * String from a different service call.
     */
    @Override
    public final Object getPurchaseInvoiceAttachmentData(GetPurchaseInvoiceAtt getPurchaseInvoiceAtt,
            Continuation<? super String> continuation) {
        return service.getPurchaseInvoiceAtt(getPurchaseInvoiceAtt, continuation);
    }
}
