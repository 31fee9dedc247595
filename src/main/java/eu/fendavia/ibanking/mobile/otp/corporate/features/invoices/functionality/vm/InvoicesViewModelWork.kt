/*
 * Each extension builds a request from its arguments, calls one repository method of
 * InvoicesViewModel and hands the outcome to load for one of the view model's event streams. A
 * small mapping turns the response data into the value the screens expect. They are suspend
 * functions, so they must be called from a coroutine. Some streams are shared: apiKeyDeleted gets
 * both the key check and the key deletion, and paidMarkResult gets both paid marks, so an observer
 * cannot tell from the stream alone which call answered.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.vm

import app.core2.OperationResult
import app.livedata.SingleEventLiveData
import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter.InvoicesFilter
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.AcceptRejectPurchaseInvoice
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.CheckSyncInvoices
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.GetDetailsPurchaseInvoicesPreview
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.GetListPurchaseInvoices
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.GetListSalesInvoices
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.GetPurchaseInvoiceAtt
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.GetPurchaseInvoicePDF
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.GetSalesInvoicePreview
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.PostInvoicesSyncRequest
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.PostSalesInvoiceStorno
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.PutInvoicePaidMark
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request.SetApiKey
import java.text.SimpleDateFormat
import java.util.Locale

// The coroutine bodies InvoicesViewModel launches: each posts Loading, then the call's result or
// its error to the stream the screens observe.

/** Posts Loading, runs [call] and posts its data (through [map]) or its error. */
private suspend fun <R, T> SingleEventLiveData<OperationResult<T>>.load(call: suspend () -> DataResource<R>, map: (R?) -> T?) {
    // Loading goes out before the call suspends, so the screen can show progress for the whole
    // request.
    value = OperationResult.Loading
    val result = call()
    // A failure that carries no error posts nothing more, so Loading stays the last value.
    if (result.isSuccess()) {
        value = OperationResult.Success(map(result.data))
    } else {
        result.error?.let { value = OperationResult.Error(it) }
    }
}

/** The list filter as the invoice lists take it: the period, the three choices and the search text. */
private fun InvoicesFilter.filterParam(): Map<String, String> {
    // A new formatter is made on each call, because SimpleDateFormat keeps mutable state.
    // Locale.US keeps the digits ASCII whatever the device locale. The pattern gives a two-digit
    // day and month and a four-digit year, joined by dots.
    val format = SimpleDateFormat("dd.MM.yyyy", Locale.US)
    return mapOf(
        "FromDate" to format.format(fromDate),
        "ToDate" to format.format(toDate),
        "InvoiceStatus" to invoiceStatus,
        "PaymentStatus" to paymentStatus,
        "DocumentType" to documentType,
        "SearchText" to supplierDocumentContract
    )
}

/**
 * Success is mapped through string() of the returned data, or null when there is none.
 */
internal suspend fun InvoicesViewModel.putSalesInvoiceStorno(invoiceId: String, comment: String, stornoNumber: String) =
    stornoResult.load({ repository.postSalesInvoiceStorno(PostSalesInvoiceStorno(mapOf("InvoiceId" to invoiceId, "Comment" to comment, "StornoNumber" to stornoNumber))) }) { it?.string() }

/**
 * The returned data is posted unchanged.
 */
internal suspend fun InvoicesViewModel.setApiKey(apiKey: String) =
    apiKeyValid.load({ repository.setApiKey(SetApiKey(apiKey)) }) { it }

internal suspend fun InvoicesViewModel.acceptRejectPurchaseInvoice(invoiceId: String, comment: String, isAccepted: Boolean) =
    purchaseInvoiceAccepted.load({
        // Accept is sent as the text "true" or "false". Success posts isAccepted itself, not the
        // response, so the screen knows which of the two actions went through.
        repository.acceptRejectPurchaseInvoice(AcceptRejectPurchaseInvoice(mapOf("InvoiceId" to invoiceId, "Comment" to comment, "Accept" to isAccepted.toString())))
    }) { isAccepted }

/** The API key screen reads the check's answer (is a key in force) from apiKeyDeleted. */
internal suspend fun InvoicesViewModel.checkApiKey() =
    apiKeyDeleted.load({ repository.checkApiKey() }) { it }

/**
 * Only the first item of the answer is posted; an empty or missing list posts Success(null).
 */
internal suspend fun InvoicesViewModel.checkSyncInvoices() =
    syncInvoicesStatus.load({ repository.checkSyncInvoices(CheckSyncInvoices()) }) { it?.firstOrNull() }

internal suspend fun InvoicesViewModel.checkSyncSalesInvoices() =
    salesSyncInvoicesStatus.load({ repository.checkSyncSalesInvoices(CheckSyncInvoices()) }) { it?.firstOrNull() }

/**
 * Writes the same stream as checkApiKey.
 */
internal suspend fun InvoicesViewModel.deleteApiKey() =
    apiKeyDeleted.load({ repository.deleteApiKey() }) { it }

internal suspend fun InvoicesViewModel.getApiKey() =
    apiKey.load({ repository.getApiKey() }) { it?.firstOrNull() }

/**
 * Reads the purchase invoice list, with the filter turned into text parameters by filterParam.
 */
internal suspend fun InvoicesViewModel.getInputInvoices(filter: InvoicesFilter) =
    purchaseInvoices.load({ repository.getListPurchaseInvoices(GetListPurchaseInvoices(filter.filterParam())) }) { it }

internal suspend fun InvoicesViewModel.getPurchaseInvoiceAtt(invoiceId: String, documentName: String) =
    purchaseInvoiceAttachment.load({ repository.getPurchaseInvoiceAtt(GetPurchaseInvoiceAtt(mapOf("InvoiceId" to invoiceId, "DocumentName" to documentName))) }) { it }

internal suspend fun InvoicesViewModel.getPurchaseInvoicePDF(invoiceId: String) =
    purchaseInvoicePdf.load({ repository.getPurchaseInvoicePDF(GetPurchaseInvoicePDF(invoiceId)) }) { it }

/**
 * The status is sent with the id, and only the first item of the answer is posted.
 */
internal suspend fun InvoicesViewModel.getReceivedInvoiceDetails(invoiceId: String, invoiceStatus: String) =
    purchaseInvoicePreview.load({
        repository.getDetailsPurchaseInvoicesPreview(GetDetailsPurchaseInvoicesPreview(mapOf("InvoiceId" to invoiceId, "InvoiceStatus" to invoiceStatus)))
    }) { it?.firstOrNull() }

/**
 * Uses the purchase attachment request type and posts only the content of the first item returned.
 */
internal suspend fun InvoicesViewModel.getSalesInvoiceAtt(invoiceId: String, documentName: String) =
    salesInvoiceAttachmentName.load({ repository.getSalesInvoiceAtt(GetPurchaseInvoiceAtt(mapOf("InvoiceId" to invoiceId, "DocumentName" to documentName))) }) { it?.firstOrNull()?.content }

/**
 * Reuses the purchase PDF request type for a sales invoice.
 */
internal suspend fun InvoicesViewModel.getSalesInvoicePDF(invoiceId: String) =
    salesInvoicePdf.load({ repository.getSalesInvoicePDF(GetPurchaseInvoicePDF(invoiceId)) }) { it }

internal suspend fun InvoicesViewModel.getSalesInvoicePreview(invoiceId: String, invoiceStatus: String) =
    salesInvoiceDetails.load({
        repository.getSalesInvoicePreview(GetSalesInvoicePreview(filterParam = mapOf("InvoiceId" to invoiceId, "InvoiceStatus" to invoiceStatus)))
    }) { it?.firstOrNull() }

internal suspend fun InvoicesViewModel.getSalesInvoices(filter: InvoicesFilter) =
    salesInvoices.load({ repository.getListSalesInvoices(GetListSalesInvoices(filterParam = filter.filterParam())) }) { it }

internal suspend fun InvoicesViewModel.postInvoicesSyncRequest() =
    syncInvoicesRequest.load({ repository.postInvoicesSyncRequest(PostInvoicesSyncRequest()) }) { it?.firstOrNull() }

internal suspend fun InvoicesViewModel.postSalesInvoicesSyncRequest() =
    salesSyncRequest.load({ repository.postSalesInvoicesSyncRequest(PostInvoicesSyncRequest()) }) { it?.firstOrNull() }

/**
 * Paid is sent as "true" or "false"; the result goes to the stream the sales paid mark also
 * writes.
 */
internal suspend fun InvoicesViewModel.putInvoicePaidMark(isPaid: Boolean, invoiceId: String) =
    paidMarkResult.load({ repository.putInvoicePaidMark(PutInvoicePaidMark(mapOf("InvoiceId" to invoiceId, "Paid" to isPaid.toString()))) }) { it?.string() }

internal suspend fun InvoicesViewModel.putSalesInvoicePaidMark(note: String?, invoiceId: String, isPaid: Boolean) =
    paidMarkResult.load({
        // A null note is sent as an empty string, since the map holds only strings.
        repository.putSalesInvoicePaidMark(PutInvoicePaidMark(mapOf("InvoiceId" to invoiceId, "Paid" to isPaid.toString(), "Note" to note.orEmpty())))
    }) { it?.string() }
