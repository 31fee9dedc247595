/*
 * Runs the backend requests for managed foreign orders and their documents through the repository,
 * each in a coroutine on viewModelScope. Every request except the order list writes to its own
 * SingleEventLiveData: first Loading, then Success with the response data, or Error with the
 * error. Several requests read the legal entity ticket from SessionHolder when the call is made,
 * so they depend on the session state at that moment. The order list instead goes through the
 * inherited ResourceViewModel path by assigning job and passing the repository result to
 * postResource.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders

import app.tallavan.QuariTiaRepository
import androidx.lifecycle.viewModelScope
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.CheckTypeOfPaymentSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GenerateXmlEntityDictionaryDocument
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetAuthorizedAccountsForOrderForeignPreview
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetExcellDetailsSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetForeignManagedOrders
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetSwiftConfirmationSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetUploadedOrderDocumentsPreview
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.UploadDocumentsV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.XmlEntity
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GenerateXmlEntityDictionaryDocumentResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetAuthorizedAccountsForOrderForeignPreviewResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetExcellDetailsSOGResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetForeignManagedOrdersResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetSwiftConfirmationResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetUploadedOrderDocumentsPreviewResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.UploadDocumentsV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.GetOrderFromCOREByTransactionIDV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.GetOrderFromCOREByTransactionIDV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toXmlElement
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter
import kotlinx.coroutines.launch
import session.SessionHolder
import okhttp3.ResponseBody
import app.core2.AppDispatchers
import app.core2.OperationResult
import app.livedata.SingleEventLiveData

/**
 * The type argument makes GetForeignManagedOrdersResponse the resource the base class publishes,
 * fed only by getForeignManagedOrders.
 */
class QuariTiaOrdersViewModel(
    private val repository: QuariTiaRepository,
    private val dispatchers: AppDispatchers
) : ResourceViewModel<GetForeignManagedOrdersResponse>() {

    var filter: TransactionFilter? = null
    var draftFilter: TransactionFilter? = null
    /**
     * Each live data below carries the state of one request, so observers can tell the calls apart
     * even when several run at once.
     */
    val authorizedAccounts =
        SingleEventLiveData<OperationResult<GetAuthorizedAccountsForOrderForeignPreviewResponse>>()
    val orderFromCore =
        SingleEventLiveData<OperationResult<GetOrderFromCOREByTransactionIDV4Response>>()
    val uploadedDocuments =
        SingleEventLiveData<OperationResult<List<GetUploadedOrderDocumentsPreviewResponse>>>()
    val generatedXml = SingleEventLiveData<OperationResult<GenerateXmlEntityDictionaryDocumentResponse>>()
    val uploadResult = SingleEventLiveData<OperationResult<UploadDocumentsV4Response>>()
    val swiftConfirmation = SingleEventLiveData<OperationResult<List<GetSwiftConfirmationResponse>>>()
    /**
     * Unlike its neighbours, this one carries the repository's data as a plain String rather than
     * a response model.
     */
    val checkTypeOfPayment = SingleEventLiveData<OperationResult<String>>()
    val excellDetails = SingleEventLiveData<OperationResult<GetExcellDetailsSOGResponse>>()
    val stateResult = SingleEventLiveData<OperationResult<ResponseBody>>()

    var items = arrayListOf<Any>()

    /**
     * Builds the request from the current legal entity ticket; with no legal entity the ticket is
     * null and the request is still sent. In this method and the ones like it, the result sets
     * Success only when isSuccess is true. It sets Error only when isError is true and error is
     * non-null. In any other case no value follows Loading, so observers keep seeing Loading.
     */
    fun generateXmlContent() {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            generatedXml.value = OperationResult.Loading
            val result = repository.generateXmlEntityDictionaryDocument(
                GenerateXmlEntityDictionaryDocument(SessionHolder.legalEntity?.ticket)
            )
            if (result.isSuccess()) {
                generatedXml.value = OperationResult.Success(result.data)
            } else if (result.isError()) {
                result.error?.let {
                    generatedXml.value = OperationResult.Error(it)
                }
            }
        }
    }

    /**
     * Sends an empty request with no ticket or arguments and publishes the authorized accounts
     * through authorizedAccounts.
     */
    fun getAuthorizedAccountsForOrderForeignPreview() {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            authorizedAccounts.value = OperationResult.Loading
            val result = repository.getAuthorizedAccountsForOrderForeignPreview(
                GetAuthorizedAccountsForOrderForeignPreview()
            )
            if (result.isSuccess()) {
                authorizedAccounts.value = OperationResult.Success(result.data)
            } else if (result.isError()) {
                result.error?.let {
                    authorizedAccounts.value = OperationResult.Error(it)
                }
            }
        }
    }

    /**
     * The ticket is read inside the coroutine, so it reflects the session when the coroutine runs.
     * The order type map pairs the key FRN with the value NOAUTH, and the transaction id is passed
     * unchanged.
     */
    fun getOrderFromCoreByTransactionId(id: String) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            orderFromCore.value = OperationResult.Loading
            val ticket = SessionHolder.legalEntity?.ticket
            val result = repository.getOrderFromCoreByTransactionId(
                GetOrderFromCOREByTransactionIDV4(mapOf("FRN" to "NOAUTH"), ticket, id)
            )
            if (result.isSuccess()) {
                orderFromCore.value = OperationResult.Success(result.data)
            } else if (result.isError()) {
                result.error?.let {
                    orderFromCore.value = OperationResult.Error(it)
                }
            }
        }
    }

    /**
     * Only the reference goes into the request. The else branch covers every non-success result,
     * so any failure with a non-null error is reported, not only results flagged by isError.
     */
    fun getSwiftConfirmation(reference: String) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            swiftConfirmation.value = OperationResult.Loading
            val result = repository.getSwiftConfirmation(
                GetSwiftConfirmationSOG(reference)
            )
            if (result.isSuccess()) {
                swiftConfirmation.value = OperationResult.Success(result.data)
            } else {
                result.error?.let {
                    swiftConfirmation.value = OperationResult.Error(it)
                }
            }
        }
    }

    /**
     * The order type map here pairs FRN with an empty string, not the NOAUTH used elsewhere. The
     * reference goes into orderReference.
     */
    fun getUploadedOrderDocuments(reference: String) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            uploadedDocuments.value = OperationResult.Loading
            val ticket = SessionHolder.legalEntity?.ticket
            val result = repository.getUploadedOrderDocumentsPreview(
                GetUploadedOrderDocumentsPreview(orderReference = reference, orderType = mapOf("FRN" to ""), ticket = ticket)
            )
            if (result.isSuccess()) {
                uploadedDocuments.value = OperationResult.Success(result.data)
            } else if (result.isError()) {
                result.error?.let {
                    uploadedDocuments.value = OperationResult.Error(it)
                }
            }
        }
    }

    /**
     * Wraps one document in a ClientRequest XML string and uploads it under the UPLDOCPART order
     * type. documentId and type are placed into both the XmlEntity fields and the Document
     * attributes.
     */
    fun uploadDocument(
        documentId: Int,
        documentTitle: String,
        documentReference: String,
        documentBase64: String,
        type: String
    ) {
        // For example, documentId 7 and type PDF produce the opening tag <Document Id='7'
        // Type='PDF'>, built by plain string interpolation. The title, reference and base64
        // content each become a child element through toXmlElement, with the tag name passed to
        // it.
        viewModelScope.launch(dispatchers.mainDispatcher) {
            uploadResult.value = OperationResult.Loading
            val result = repository.uploadDocuments(
                UploadDocumentsV4(
                    orderType = mapOf("UPLDOCPART" to "NOAUTH"),
                    ticket = SessionHolder.legalEntity?.ticket,
                    xmlEntity = XmlEntity(
                        entityId = documentId,
                        entityType = type,
                        // Document envelope with file name, reference and content elements
                        xmlContent = "<ClientRequest>" +
                                "<Content>" +
                                "<DocumentEnvelope>" +
                                "<Document Id='$documentId' Type='$type'>" +
                                documentTitle.toXmlElement("FileName") +
                                documentReference.toXmlElement("Reference") +
                                documentBase64.toXmlElement("Content") +
                                "</Document>" +
                                "</DocumentEnvelope>" +
                                "</Content>" +
                                "</ClientRequest>"
                    )
                )
            )
            if (result.isSuccess()) {
                uploadResult.value = OperationResult.Success(result.data)
            } else if (result.isError()) {
                result.error?.let {
                    uploadResult.value = OperationResult.Error(it)
                }
            }
        }
    }

    /**
     * With no dispatcher argument, launch uses viewModelScope's own context, which on Android is
     * the main dispatcher. That lets the value assignments run the same way as in the methods that
     * pass mainDispatcher. A null transactionId goes into the request unchanged.
     */
    fun checkTypeOfPaymentSOG(transactionId: Long?) {
        viewModelScope.launch {
            checkTypeOfPayment.value = OperationResult.Loading
            val result = repository.checkTypeOfPaymentSog(CheckTypeOfPaymentSOG(transactionId))
            if (result.isSuccess()) {
                checkTypeOfPayment.value = OperationResult.Success(result.data)
            } else {
                result.error?.let {
                    checkTypeOfPayment.value = OperationResult.Error(it)
                }
            }
        }
    }

    /**
     * Follows the same pattern as checkTypeOfPaymentSOG: it uses the scope's default dispatcher,
     * passes a nullable id through, and posts Error for any non-success result that has an error.
     */
    fun getExcellDetailsSOG(transactionId: Long?) {
        viewModelScope.launch {
            excellDetails.value = OperationResult.Loading
            val result = repository.getExcellDetails(GetExcellDetailsSOG(transactionId))
            if (result.isSuccess()) {
                excellDetails.value = OperationResult.Success(result.data)
            } else {
                result.error?.let {
                    excellDetails.value = OperationResult.Error(it)
                }
            }
        }
    }

    /**
     * Saves the launched coroutine in the inherited job field. A second call overwrites the
     * reference, and this method does not cancel the earlier coroutine.
     */
    fun getForeignManagedOrders(request: GetForeignManagedOrders) {
        job = viewModelScope.launch {
            // The repository result goes straight to postResource, so the base class decides how
            // loading, success and failure are published for the order list.
            postResource(
                repository.getForeignManagedOrders(request)
            )
        }
    }
}
