/*
 * Gives the invoice screens one object that turns each request into launched work. It exposes
 * twenty result fields covering purchase invoices, sales invoices, the API key and invoice
 * syncing. Each public method checks some of its reference arguments with
 * Intrinsics.checkNotNullParameter. It then passes this and its arguments to the same-named
 * function in InvoicesViewModelWorkKt, which can reach the repository, languageUtil and every
 * result field through this. Nothing in this class stores a request, orders calls or cancels an
 * earlier one, so two calls in a row each start their own work.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.vm;

import androidx.lifecycle.ViewModelKt;
import app.core2.AmountFormatter;
import app.core2.AppDispatchers;
import app.core2.LanguagePreferences;
import app.core2.OperationResult;
import app.livedata.SingleEventLiveData;

import app.viewmodel.ResourceViewModel;


import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter.InvoicesFilter;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.CheckSyncInvoicesResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.GetApiKeyResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.GetDetailsPurchaseInvoicesPreviewResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.GetListPurchaseInvoicesResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.GetListSalesInvoicesResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.PostInvoicesSyncRequestResponse;

import invoices.api.InvoiceNetworkApi;

import java.util.List;

import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

/**
 * View model for the purchase and sales invoice screens. Every public method returns void and
 * hands its work to AmountFormatter.launch on ViewModelKt.getViewModelScope(this), so callers
 * watch the SingleEventLiveData fields below instead of waiting for a return value.
 */
public final class InvoicesViewModel extends ResourceViewModel {
    /**
     * No method in this class calls it; the InvoicesViewModelWorkKt functions can reach it through
     * the this they receive.
     */
    public final InvoiceNetworkApi repository;
    /**
     * Like repository, it is not read anywhere in this class itself.
     */
    public final LanguagePreferences languageUtil;
    /**
     * No method in this class posts to any of the result fields. Each one is created in the
     * constructor, and observers get values only from code outside this class.
     */
    public final SingleEventLiveData<OperationResult<List<GetListPurchaseInvoicesResponse>>> purchaseInvoices;
    public final SingleEventLiveData<OperationResult<GetDetailsPurchaseInvoicesPreviewResponse>> purchaseInvoicePreview;
    public final SingleEventLiveData<OperationResult<Boolean>> purchaseInvoiceAccepted;
    public final SingleEventLiveData<OperationResult<Boolean>> apiKeyDeleted;
    public final SingleEventLiveData<OperationResult<GetApiKeyResponse>> apiKey;
    public final SingleEventLiveData<OperationResult<Boolean>> apiKeyValid;
    public final SingleEventLiveData<OperationResult<CheckSyncInvoicesResponse>> syncInvoicesStatus;
    public final SingleEventLiveData<OperationResult<PostInvoicesSyncRequestResponse>> syncInvoicesRequest;
    /**
     * Attachments and PDFs are delivered as the Base64 text the server sends, the sales preview
     * as the raw ResponseBody. Storno, paid-mark, attachment-name and invoice-number results are plain strings.
     */
    public final SingleEventLiveData<OperationResult<String>> purchaseInvoiceAttachment;
    public final SingleEventLiveData<OperationResult<String>> purchaseInvoicePdf;
    public final SingleEventLiveData<OperationResult<String>> stornoResult;
    public final SingleEventLiveData<OperationResult<String>> paidMarkResult;
    public final SingleEventLiveData<OperationResult<List<GetListSalesInvoicesResponse>>> salesInvoices;
    /**
     * Uses GetDetailsPurchaseInvoicesPreviewResponse, the same type as purchaseInvoicePreview.
     */
    public final SingleEventLiveData<OperationResult<GetDetailsPurchaseInvoicesPreviewResponse>> salesInvoiceDetails;
    public final SingleEventLiveData<OperationResult<String>> salesInvoiceAttachmentName;
    public final SingleEventLiveData<OperationResult<String>> salesInvoiceNumber;
    public final SingleEventLiveData<OperationResult<ResponseBody>> salesInvoicePreview;
    public final SingleEventLiveData<OperationResult<String>> salesInvoicePdf;
    /**
     * salesSyncInvoicesStatus and salesSyncRequest carry the same response types as
     * syncInvoicesStatus and syncInvoicesRequest, so an observer must pick the right field to tell
     * the purchase and sales flows apart.
     */
    public final SingleEventLiveData<OperationResult<CheckSyncInvoicesResponse>> salesSyncInvoicesStatus;
    public final SingleEventLiveData<OperationResult<PostInvoicesSyncRequestResponse>> salesSyncRequest;

    /**
     * Each argument is passed to Intrinsics.checkNotNullParameter with its own name before any field is set, so that step
     * comes ahead of every assignment.
     */
    public InvoicesViewModel(InvoiceNetworkApi repository, LanguagePreferences languageUtil, AppDispatchers dispatchers) {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(languageUtil, "languageUtil");
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        this.repository = repository;
        this.languageUtil = languageUtil;
        // Each result field gets its own instance, created once here. Because the fields are
        // final, each stays the same object for the whole life of the view model, so observers can
        // subscribe right after construction.
        this.purchaseInvoices = new SingleEventLiveData<>();
        this.purchaseInvoicePreview = new SingleEventLiveData<>();
        this.purchaseInvoiceAccepted = new SingleEventLiveData<>();
        this.apiKeyDeleted = new SingleEventLiveData<>();
        this.apiKey = new SingleEventLiveData<>();
        this.apiKeyValid = new SingleEventLiveData<>();
        this.syncInvoicesStatus = new SingleEventLiveData<>();
        this.syncInvoicesRequest = new SingleEventLiveData<>();
        this.purchaseInvoiceAttachment = new SingleEventLiveData<>();
        this.purchaseInvoicePdf = new SingleEventLiveData<>();
        this.stornoResult = new SingleEventLiveData<>();
        this.paidMarkResult = new SingleEventLiveData<>();
        this.salesInvoices = new SingleEventLiveData<>();
        this.salesInvoiceDetails = new SingleEventLiveData<>();
        this.salesInvoiceAttachmentName = new SingleEventLiveData<>();
        this.salesInvoiceNumber = new SingleEventLiveData<>();
        this.salesInvoicePreview = new SingleEventLiveData<>();
        this.salesInvoicePdf = new SingleEventLiveData<>();
        this.salesSyncInvoicesStatus = new SingleEventLiveData<>();
        this.salesSyncRequest = new SingleEventLiveData<>();
    }

    /**
     * All three strings go through Intrinsics.checkNotNullParameter here, on the caller's side, before the work object is
     * built. Their order in the work object's constructor matches the parameter order.
     */
    public final void putSalesInvoiceStorno(java.lang.String invoiceId, java.lang.String comment, java.lang.String stornoNumber) {
        Intrinsics.checkNotNullParameter(invoiceId, "invoiceId");
        Intrinsics.checkNotNullParameter(comment, "comment");
        Intrinsics.checkNotNullParameter(stornoNumber, "stornoNumber");
        // The lambda captures the three checked strings and reads them when the work runs. They
        // are immutable Strings, so their values cannot change between the check and that moment.
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> InvoicesViewModelWorkKt.putSalesInvoiceStorno(this, invoiceId, comment, stornoNumber, (kotlin.coroutines.Continuation) continuation), 3);
    }

    public final void setApiKey(java.lang.String apiKey) {
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        // apiKey here is the parameter captured by the lambda, not the result field of the same
        // name, which this method never reads.
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> InvoicesViewModelWorkKt.setApiKey(this, apiKey, (kotlin.coroutines.Continuation) continuation), 3);
    }

    /**
     * One method serves both outcomes. For example, ("A1", "late", false) reaches
     * acceptRejectPurchaseInvoice(this, "A1", "late", false). isAccepted is a primitive boolean,
     * so it needs no null check.
     */
    public final void acceptRejectPurchaseInvoice(java.lang.String invoiceId, java.lang.String comment, boolean isAccepted) {
        Intrinsics.checkNotNullParameter(invoiceId, "invoiceId");
        Intrinsics.checkNotNullParameter(comment, "comment");
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> InvoicesViewModelWorkKt.acceptRejectPurchaseInvoice(this, invoiceId, comment, isAccepted, (kotlin.coroutines.Continuation) continuation), 3);
    }

    /**
     * This and the other methods without arguments pass just this to their work function, so
     * repeated calls hand identical input to the same function.
     */
    public final void checkApiKey() {
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> InvoicesViewModelWorkKt.checkApiKey(this, (kotlin.coroutines.Continuation) continuation), 3);
    }

    public final void checkSyncInvoices() {
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> InvoicesViewModelWorkKt.checkSyncInvoices(this, (kotlin.coroutines.Continuation) continuation), 3);
    }

    /**
     * The sales counterpart of checkSyncInvoices; each launches its own work function, so calling
     * one never starts the other.
     */
    public final void checkSyncSalesInvoices() {
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> InvoicesViewModelWorkKt.checkSyncSalesInvoices(this, (kotlin.coroutines.Continuation) continuation), 3);
    }

    /**
     * Nothing in this class holds back getApiKey or checkApiKey while deleteApiKey's work is still
     * pending.
     */
    public final void deleteApiKey() {
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> InvoicesViewModelWorkKt.deleteApiKey(this, (kotlin.coroutines.Continuation) continuation), 3);
    }

    public final void getApiKey() {
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> InvoicesViewModelWorkKt.getApiKey(this, (kotlin.coroutines.Continuation) continuation), 3);
    }

    /**
     * filter is not passed to Intrinsics.checkNotNullParameter, unlike the string arguments of other methods. It also goes to
     * the work object ahead of this, the reverse of the usual order.
     */
    public final void getInputInvoices(InvoicesFilter filter) {
        // A null filter is not rejected here and reaches the work function unchanged; the work
        // function receives this first, then filter.
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> InvoicesViewModelWorkKt.getInputInvoices(this, filter, (kotlin.coroutines.Continuation) continuation), 3);
    }

    /**
     * Both the id and the document name are required; getSalesInvoiceAtt takes the same pair for
     * sales invoices.
     */
    public final void getPurchaseInvoiceAtt(java.lang.String invoiceId, java.lang.String documentName) {
        Intrinsics.checkNotNullParameter(invoiceId, "invoiceId");
        Intrinsics.checkNotNullParameter(documentName, "documentName");
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> InvoicesViewModelWorkKt.getPurchaseInvoiceAtt(this, invoiceId, documentName, (kotlin.coroutines.Continuation) continuation), 3);
    }

    /**
     * Unlike getPurchaseInvoiceAtt, the PDF request needs no document name, so only invoiceId is
     * checked.
     */
    public final void getPurchaseInvoicePDF(java.lang.String invoiceId) {
        Intrinsics.checkNotNullParameter(invoiceId, "invoiceId");
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> InvoicesViewModelWorkKt.getPurchaseInvoicePDF(this, invoiceId, (kotlin.coroutines.Continuation) continuation), 3);
    }

    /**
     * Both the id and the status are passed to Intrinsics.checkNotNullParameter before the work starts.
     */
    public final void getReceivedInvoiceDetails(java.lang.String invoiceId, java.lang.String invoiceStatus) {
        Intrinsics.checkNotNullParameter(invoiceId, "invoiceId");
        Intrinsics.checkNotNullParameter(invoiceStatus, "invoiceStatus");
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> InvoicesViewModelWorkKt.getReceivedInvoiceDetails(this, invoiceId, invoiceStatus, (kotlin.coroutines.Continuation) continuation), 3);
    }

    public final void getSalesInvoiceAtt(java.lang.String invoiceId, java.lang.String documentName) {
        Intrinsics.checkNotNullParameter(invoiceId, "invoiceId");
        Intrinsics.checkNotNullParameter(documentName, "documentName");
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> InvoicesViewModelWorkKt.getSalesInvoiceAtt(this, invoiceId, documentName, (kotlin.coroutines.Continuation) continuation), 3);
    }

    public final void getSalesInvoicePDF(java.lang.String invoiceId) {
        Intrinsics.checkNotNullParameter(invoiceId, "invoiceId");
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> InvoicesViewModelWorkKt.getSalesInvoicePDF(this, invoiceId, (kotlin.coroutines.Continuation) continuation), 3);
    }

    /**
     * Takes the same id and status pair as getReceivedInvoiceDetails, but launches
     * getSalesInvoicePreview.
     */
    public final void getSalesInvoicePreview(java.lang.String invoiceId, java.lang.String invoiceStatus) {
        Intrinsics.checkNotNullParameter(invoiceId, "invoiceId");
        Intrinsics.checkNotNullParameter(invoiceStatus, "invoiceStatus");
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> InvoicesViewModelWorkKt.getSalesInvoicePreview(this, invoiceId, invoiceStatus, (kotlin.coroutines.Continuation) continuation), 3);
    }

    /**
     * Like getInputInvoices, filter skips Intrinsics.checkNotNullParameter and is placed before this.
     */
    public final void getSalesInvoices(InvoicesFilter filter) {
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> InvoicesViewModelWorkKt.getSalesInvoices(this, filter, (kotlin.coroutines.Continuation) continuation), 3);
    }

    /**
     * Takes no arguments; postSalesInvoicesSyncRequest below is its sales counterpart and launches
     * a separate work function.
     */
    public final void postInvoicesSyncRequest() {
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> InvoicesViewModelWorkKt.postInvoicesSyncRequest(this, (kotlin.coroutines.Continuation) continuation), 3);
    }

    public final void postSalesInvoicesSyncRequest() {
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> InvoicesViewModelWorkKt.postSalesInvoicesSyncRequest(this, (kotlin.coroutines.Continuation) continuation), 3);
    }

    /**
     * Neither argument goes through Intrinsics.checkNotNullParameter here. isPaid is passed ahead of invoiceId, the reverse
     * of the parameter order.
     */
    public final void putInvoicePaidMark(java.lang.String invoiceId, boolean isPaid) {
        // Example: putInvoicePaidMark("A1", true) launches putInvoicePaidMark(this, true, "A1"),
        // and a null invoiceId is not stopped here.
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> InvoicesViewModelWorkKt.putInvoicePaidMark(this, isPaid, invoiceId, (kotlin.coroutines.Continuation) continuation), 3);
    }

    /**
     * Only invoiceId is passed to Intrinsics.checkNotNullParameter; note is not. The work object receives note, invoiceId,
     * null and isPaid in that order.
     */
    public final void putSalesInvoicePaidMark(java.lang.String note, java.lang.String invoiceId, boolean isPaid) {
        Intrinsics.checkNotNullParameter(invoiceId, "invoiceId");
        // Example: putSalesInvoicePaidMark(null, "A1", false) passes the check and launches
        // putSalesInvoicePaidMark(this, null, "A1", false), four values in all. A null invoiceId
        // throws here before anything is launched.
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> InvoicesViewModelWorkKt.putSalesInvoicePaidMark(this, note, invoiceId, isPaid, (kotlin.coroutines.Continuation) continuation), 3);
    }
}
