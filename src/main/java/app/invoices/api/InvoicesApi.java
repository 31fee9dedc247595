/*
 * Declares the invoice calls the app makes: listing and previewing purchase and sales invoices,
 * fetching PDFs and attachments, accept or reject, paid and unpaid marks, stornoSalesInvoice,
 * syncing, and reading or setting an API key. Every method takes a Kotlin Continuation as its last
 * parameter, so Kotlin callers see each one as a suspend function. From Java each returns Object,
 * which is either the finished result or the coroutine suspension marker. Most lookups take a
 * request object and resolve to a list of response models, actions resolve to a raw ResponseBody,
 * and checks resolve to a Boolean.
 */
package app.invoices.api;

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

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

public interface InvoicesApi {
    /**
     * Resolves to the raw ResponseBody rather than a parsed model, so the caller decides how to
     * read the body.
     */
    Object acceptRejectPurchaseInvoice(AcceptRejectPurchaseInvoice acceptRejectPurchaseInvoice, Continuation<? super ResponseBody> continuation);

    /**
     * Shares its request and result types with checkSyncInvoicesStatus, so a caller can switch
     * between the two without changing types.
     */
    Object checkSyncInvoices(CheckSyncInvoices checkSyncInvoices, Continuation<? super List<CheckSyncInvoicesResponse>> continuation);

    Object checkSyncInvoicesStatus(CheckSyncInvoices checkSyncInvoices, Continuation<? super List<CheckSyncInvoicesResponse>> continuation);

    /**
     * Resolves to a String rather than bytes, and takes the same request type as
     * getPurchaseInvoicePdfUrl.
     */
    Object downloadPurchaseInvoicePdf(GetPurchaseInvoicePDF getPurchaseInvoicePDF, Continuation<? super String> continuation);

    /**
     * The only lookup without a request object; it still resolves to a list of GetApiKeyResponse,
     * not to a single value.
     */
    Object getApiKey(Continuation<? super List<GetApiKeyResponse>> continuation);

    Object getListPurchaseInvoices(GetListPurchaseInvoices getListPurchaseInvoices, Continuation<? super List<GetListPurchaseInvoicesResponse>> continuation);

    Object getListSalesInvoices(GetListSalesInvoices getListSalesInvoices, Continuation<? super List<GetListSalesInvoicesResponse>> continuation);

    /**
     * Takes the same request as getPurchaseInvoiceAttachments but resolves to a single String
     * instead of a list.
     */
    Object getPurchaseInvoiceAttachmentData(GetPurchaseInvoiceAtt getPurchaseInvoiceAtt, Continuation<? super String> continuation);

    Object getPurchaseInvoiceAttachments(GetPurchaseInvoiceAtt getPurchaseInvoiceAtt, Continuation<? super List<GetSalesInvoiceAttResponse>> continuation);

    Object getPurchaseInvoicePdfUrl(GetPurchaseInvoicePDF getPurchaseInvoicePDF, Continuation<? super String> continuation);

    Object getPurchaseInvoicesPreview(GetDetailsPurchaseInvoicesPreview getDetailsPurchaseInvoicesPreview, Continuation<? super List<GetDetailsPurchaseInvoicesPreviewResponse>> continuation);

    /**
     * Resolves to the same response list type as getPurchaseInvoicesPreview, so one model is used
     * for both sales and purchase previews.
     */
    Object getSalesInvoicePreview(GetSalesInvoicePreview getSalesInvoicePreview, Continuation<? super List<GetDetailsPurchaseInvoicesPreviewResponse>> continuation);

    /**
     * Resolves to a Boolean, which reaches Java callers as a boxed java.lang.Boolean.
     */
    Object hasApiKey(Continuation<? super Boolean> continuation);

    Object isServerReachable(Continuation<? super Boolean> continuation);

    /**
     * markInvoicePaid and markInvoiceUnpaid take the same PutInvoicePaidMark request type and both
     * resolve to a raw ResponseBody.
     */
    Object markInvoicePaid(PutInvoicePaidMark putInvoicePaidMark, Continuation<? super ResponseBody> continuation);

    Object markInvoiceUnpaid(PutInvoicePaidMark putInvoicePaidMark, Continuation<? super ResponseBody> continuation);

    Object postInvoicesSync(PostInvoicesSyncRequest postInvoicesSyncRequest, Continuation<? super List<PostInvoicesSyncRequestResponse>> continuation);

    /**
     * Takes the same request and result types as postInvoicesSync, so a request built for that
     * call also fits this one unchanged.
     */
    Object retryPostInvoicesSync(PostInvoicesSyncRequest postInvoicesSyncRequest, Continuation<? super List<PostInvoicesSyncRequestResponse>> continuation);

    /**
     * Resolves to a Boolean, the same result type as hasApiKey.
     */
    Object setApiKey(SetApiKey setApiKey, Continuation<? super Boolean> continuation);

    /**
     * Resolves to a raw ResponseBody, like acceptRejectPurchaseInvoice and the paid-mark calls.
     */
    Object stornoSalesInvoice(PostSalesInvoiceStorno postSalesInvoiceStorno, Continuation<? super ResponseBody> continuation);
}
