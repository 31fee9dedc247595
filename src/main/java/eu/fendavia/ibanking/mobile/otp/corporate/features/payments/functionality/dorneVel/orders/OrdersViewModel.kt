/*
 * Runs payment-order operations against the server: listing, deleting, downloading for creation or
 * signing, commission lookup, uploading signed orders, sending, signature preview, detail and
 * modification. Each public method launches a coroutine on the main dispatcher in viewModelScope,
 * posts Loading to its own result stream, builds a request that carries the ticket from
 * SessionHolder.legalEntityResult, and posts Success or Error from the repository's reply. The
 * creation path is a chain: downloadOrdersForCreating reads the envelope, may get a fresh id from
 * preposessEntityIdentifiersList, and ends in uploadOrders. A successful upload or delete then
 * reloads the list through getServerOrders.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope
import app.core2.AppDispatchers
import app.core2.OperationResult
import app.livedata.SingleEventLiveData
import app.network.NetworkError
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.DeleteOrdersV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.DownloadOrdersForCreatingV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.DownloadOrdersForSigningV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetCommissionForOrderSendingV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetOrderDetailV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetOrderSignaturePreviewV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetServerOrdersV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.ModifyOrderV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.PreposessEntityIdentifiersList
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.SendServerOrderV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.UploadOrdersV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.UploadPaymentSignedOrdersV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.DeleteOrdersV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.DownloadOrdersForCreatingV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.DownloadOrdersForSigningV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderSignaturePreviewV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetServerOrdersV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.ModifyOrderV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.SendServerOrderV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UploadPaymentSignedOrdersV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.minifyXml
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import session.SessionHolder
import payment.orders.api.PaymentOrderApi2
import errorhandling.postError
import extensions.toOrderTypeMap
import clock.ClockSource
import utils.compressEnvelope
import utils.extractElement
import utils.formatDate
import utils.normalizeEnvelope
import utils.replaceOrderIdValue
import extensions.replaceTagValue

/**
 * Keeps one single-event stream per operation. The order list itself is the inherited resource,
 * and only getServerOrders fills it.
 */
class OrdersViewModel(
    private val repository: PaymentOrderApi2,
    private val dispatchers: AppDispatchers
) : ResourceViewModel<List<GetServerOrdersV4Response>>() {
    var lastOrderId: String? = null
    var lastOrderType: String? = null

    /** The envelope of the order downloaded for signing, and its type, kept for its commission's result. */
    @JvmField
    var orderEnvelope: String? = null
    @JvmField
    var orderType: String? = null
    /**
     * In this class this stream only gets Loading and errors from the download step. When the
     * download succeeds, the outcome of the creation flow is posted to preposessResult or
     * uploadOrdersResult instead.
     */
    val creatingOrdersResult = SingleEventLiveData<OperationResult<DownloadOrdersForCreatingV4Response>>()
    /**
     * Gets Loading and, through postError, failures. It never gets Success, because a good reply
     * goes straight on to uploadOrders.
     */
    val preposessResult = SingleEventLiveData<OperationResult<List<Int>>>()
    /**
     * On success this holds the flow string passed into the chain, not a response body.
     */
    val uploadOrdersResult = SingleEventLiveData<OperationResult<String>>()
    val deleteOrderResult = SingleEventLiveData<OperationResult<DeleteOrdersV4Response>>()
    val signingOrdersResult = SingleEventLiveData<OperationResult<DownloadOrdersForSigningV4Response>>()
    val commissionResult = SingleEventLiveData<OperationResult<CommissionData>>()
    val uploadSignedOrdersResult = SingleEventLiveData<OperationResult<UploadPaymentSignedOrdersV4Response>>()
    val sendOrderResult = SingleEventLiveData<OperationResult<SendServerOrderV4Response>>()
    val signaturePreviewResult = SingleEventLiveData<OperationResult<GetOrderSignaturePreviewV4Response>>()
    val orderDetailResult = SingleEventLiveData<OperationResult<String>>()
    val modifyOrderResult = SingleEventLiveData<OperationResult<ModifyOrderV4Response>>()

    /**
     * Posts Loading and then the repository reply through the inherited resource helpers. The
     * launched coroutine is stored in the inherited job, and each call replaces it. For example,
     * "EINVOICE" is sent as "RSD", while "RSD" or any other name is sent unchanged.
     */
    fun getServerOrders(orderType: String) {
        postLoading()
        // E-invoices are listed under the RSD order type
        job = viewModelScope.launch(dispatchers.mainDispatcher) {
            postResource(repository.getServerOrders(GetServerOrdersV4(orderTypeName = if (orderType == "EINVOICE") "RSD" else orderType)))
        }
    }

    /**
     * Sends one key map (type, version, id) for removal. Callers must pass a non-null orderType,
     * because the refresh after a successful delete asserts it with !!.
     */
    fun deleteOrder(orderId: String, orderVersion: String, orderType: String?) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            deleteOrderResult.setValue(OperationResult.Loading)
            val orderInputKeys = listOf(
                mapOf(
                    "OrderType" to orderType.orEmpty(),
                    "Version" to orderVersion,
                    "OrderID" to orderId
                )
            )
            // This is the same order-type map that the upload, download-for-signing and send
            // requests build in the same way.
            val orderTypes = "".toOrderTypeMap("NOAUTH")
            val ticket = SessionHolder.legalEntityResult?.ticket
            val result = repository.deleteOrders(DeleteOrdersV4(orderInputKeys, orderTypes, ticket))
            // Only an explicit success == false counts as a server-side failure. Its message is
            // the error list's values joined with ", ". A null body or a null flag falls into the
            // success branch.
            if (result.isSuccess()) {
                if (result.data?.success == false) deleteOrderResult.setValue(OperationResult.Error(NetworkError(5, result.data?.errorList?.values?.joinToString(), null)))
                else {
                    // getServerOrders launches its own coroutine and returns at once. So the
                    // Success below is posted before the list has reloaded.
                    getServerOrders(orderType!!)
                    deleteOrderResult.setValue(OperationResult.Success(result.data))
                }
            } else if (result.isError()) {
                // A failed result whose error is null posts nothing, so Loading stays the last
                // value on the stream.
                result.error?.let { deleteOrderResult.setValue(OperationResult.Error(it)) }
            }
        }
    }

    /**
     * Asks the repository for identifiers with the argument 1 and writes the first returned value
     * into the envelope through replaceOrderIdValue("Order", "Id", …). It then hands off to
     * uploadOrders. Null data ends the chain silently with preposessResult still at Loading. An
     * empty list makes orders[0] throw.
     */
    private suspend fun preposessEntityIdentifiersList(orderEnvelope: String, flowOrderType: String?, orderType: String?) {
        preposessResult.setValue(OperationResult.Loading)
        val preProcessOrder = repository.preposessEntityIdentifiers(PreposessEntityIdentifiersList(1))
        if (preProcessOrder.isSuccess()) {
            preProcessOrder.data?.let { orders ->
                val updateOrderEnvelopeWithId = orderEnvelope.replaceOrderIdValue("Order", "Id", orders[0].toString())
                uploadOrders(updateOrderEnvelopeWithId, flowOrderType, orderType)
            }
        } else if (preProcessOrder.isError()) {
            preProcessOrder.error?.let { postError(it, preposessResult) }
        }
    }

    /**
     * Stamps the envelope with dates before upload. DatumValute is set to today and DatumValuteDo
     * to two days later, both as dd.MM.yyyy; then it is compressed (RSD envelopes also normalized).
     */
    private suspend fun uploadOrders(orderEnvelope: String, flowOrderType: String?, orderType: String?) {
        // The dates are put in before compressEnvelope runs, and normalizeEnvelope runs last, only
        // when orderType is exactly "RSD". Any other type, including null, is only compressed.
        val updateOrderEnvelopeWithData =
            orderEnvelope.replaceTagValue("DatumValute", ClockSource.now().formatDate("dd.MM.yyyy"))
                .replaceTagValue("DatumValuteDo", ClockSource.daysFromNow(2).formatDate("dd.MM.yyyy"))
                .compressEnvelope().let { if (orderType == "RSD") it.normalizeEnvelope() else it }
        uploadOrdersResult.setValue(OperationResult.Loading)
        val orderTypes = "".toOrderTypeMap("NOAUTH")
        val ticket = SessionHolder.legalEntityResult?.ticket
        // flowOrderType travels in the request as well as in the Success value.
        val result = repository.uploadOrders(UploadOrdersV4(updateOrderEnvelopeWithData, orderTypes, flowOrderType, ticket))
        if (result.isSuccess()) {
            if (result.data?.success == false) uploadOrdersResult.setValue(OperationResult.Error(NetworkError(5, result.data?.errorList?.values?.joinToString(), null)))
            else {
                // This asserts orderType with !!, so the upload chain needs a non-null type to
                // finish without throwing.
                getServerOrders(orderType!!)
                // The observer learns which flow finished, for example "UploadNewServer", rather
                // than getting the server reply.
                uploadOrdersResult.setValue(OperationResult.Success(flowOrderType))
            }
        } else if (result.isError()) {
            result.error?.let { uploadOrdersResult.setValue(OperationResult.Error(it)) }
        }
    }

    /**
     * The lint check is suppressed because the SimpleDateFormat below uses the default locale.
     */
    @SuppressLint("SimpleDateFormat")
    fun downloadOrdersForCreating(orderId: String, orderVersion: String, flow: String?, orderType: String?) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            creatingOrdersResult.setValue(OperationResult.Loading)
            val ticket = SessionHolder.legalEntityResult?.ticket
            val orderInputKeys = listOf(
                mapOf(
                    "OrderID" to orderId,
                    "OrderType" to orderType.orEmpty(),
                    "Version" to orderVersion
                )
            )
            // "NOAUTH" is passed directly here. The other requests go through toOrderTypeMap for
            // this.
            val result = repository.downloadOrdersForCreating(DownloadOrdersForCreatingV4("NOAUTH", ticket = ticket, transactionIds = orderInputKeys))
            if (result.isSuccess()) {
                if (result.data?.success == false) creatingOrdersResult.setValue(OperationResult.Error(NetworkError(5, result.data?.errorList?.values?.joinToString(), null)))
                else {
                    // A null responseString ends the flow with nothing beyond Loading posted.
                    result.data?.responseString?.let {
                        // Other types than RSD get TrazeniDatumValute set to today; the envelope
                        // is compressed in uploadOrders, once its id and dates are set.
                        val isRsd = orderType == "RSD"
                        // The XML is minified and then cut down to its OrderEnvelope element. Only
                        // this element goes on to the id and upload steps.
                        val orderEnvelope = it.minifyXml().extractElement("OrderEnvelope").let { inputXml ->
                            if (isRsd) inputXml
                            else inputXml.replaceTagValue("TrazeniDatumValute", SimpleDateFormat("dd.MM.yyyy").format(Date()))
                        }
                        // New server orders need a fresh id before they are uploaded
                        if (flow == "UploadNewServer") preposessEntityIdentifiersList(orderEnvelope, flow, orderType)
                        else uploadOrders(orderEnvelope, flow, orderType)
                    }
                }
            } else if (result.isError()) {
                // Only failures of the download step land here. Later steps report on
                // preposessResult or uploadOrdersResult.
                result.error?.let { creatingOrdersResult.setValue(OperationResult.Error(it)) }
            }
        }
    }

    /**
     * Posts the whole download reply. No envelope is extracted or changed here, unlike the
     * creation path.
     */
    fun downloadOrdersForSigning(orderId: String, orderVersion: String, orderType: String?) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            signingOrdersResult.setValue(OperationResult.Loading)
            val orderInputKeys = listOf(
                mapOf(
                    "OrderType" to orderType.orEmpty(),
                    "Version" to orderVersion,
                    "OrderID" to orderId
                )
            )
            val orderTypes = "".toOrderTypeMap("NOAUTH")
            val ticket = SessionHolder.legalEntityResult?.ticket
            val result = repository.downloadOrdersForSigning(DownloadOrdersForSigningV4(orderInputKeys, orderTypes, ticket))
            if (result.isSuccess()) {
                if (result.data?.success == false) signingOrdersResult.setValue(OperationResult.Error(NetworkError(5, result.data?.errorList?.values?.joinToString(), null)))
                else signingOrdersResult.setValue(OperationResult.Success(result.data))
            } else if (result.isError()) {
                result.error?.let { signingOrdersResult.setValue(OperationResult.Error(it)) }
            }
        }
    }

    /**
     * This is the only public method that returns its coroutine, so a caller can join or cancel
     * the lookup. The local orderType shadows the parameter and is the map built with an empty
     * auth type. A successful reply is posted as-is, with no success-flag check.
     */
    fun getCommissionForOrderSending(orderEnvelope: String?, orderType: String?): Job {
        return viewModelScope.launch(dispatchers.mainDispatcher) {
            commissionResult.setValue(OperationResult.Loading)
            val ticket = SessionHolder.legalEntityResult?.ticket
            val orderType = orderType.toOrderTypeMap("")
            val result = repository.getCommissionForOrderSending(GetCommissionForOrderSendingV4(orderType, orderEnvelope, ticket))
            if (result.isSuccess()) {
                commissionResult.setValue(OperationResult.Success(result.data))
            } else if (result.isError()) {
                result.error?.let { commissionResult.setValue(OperationResult.Error(it)) }
            }
        }
    }

    /**
     * The envelope is minified before sending, and authType selects the order-type map. The flow
     * name sent is always "UploadSignedOrders".
     */
    fun uploadPaymentSignedOrders(orderEnvelope: String, orderType: String?, authType: String?) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            uploadSignedOrdersResult.setValue(OperationResult.Loading)
            val orderEnvelope = orderEnvelope.minifyXml()
            val orderType = orderType.toOrderTypeMap(authType)
            val ticket = SessionHolder.legalEntityResult?.ticket
            val result = repository.uploadPaymentSignedOrders(UploadPaymentSignedOrdersV4(orderEnvelope, orderType, "UploadSignedOrders", ticket))
            if (result.isSuccess()) {
                if (result.data?.success == false) uploadSignedOrdersResult.setValue(OperationResult.Error(NetworkError(5, result.data?.errorList?.values?.joinToString(), null)))
                else uploadSignedOrdersResult.setValue(OperationResult.Success(result.data))
            } else if (result.isError()) {
                result.error?.let { uploadSignedOrdersResult.setValue(OperationResult.Error(it)) }
            }
        }
    }

    fun sendServerOrder(orderId: String, orderVersion: String, orderType: String?) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            sendOrderResult.setValue(OperationResult.Loading)
            val flowOrderType = "".toOrderTypeMap("NOAUTH")
            // Builds the envelope by string templates. For id "42", version "1" and type "RSD"
            // this gives <OrderEnvelope><Order Id="42" Version="1" OrderType="RSD"
            // /></OrderEnvelope>. A null orderType is written as the text null. The request's own
            // orderType field is the NOAUTH map, not this parameter.
            val orderXmlString = "<OrderEnvelope>" +
                    "<Order Id=\"$orderId\" Version=\"$orderVersion\" " +
                    "OrderType=\"$orderType\"" +
                    " />" +
                    "</OrderEnvelope>"
            val ticket = SessionHolder.legalEntityResult?.ticket
            val result = repository.sendServerOrder(SendServerOrderV4(orderType = flowOrderType, orderXmlString = orderXmlString, ticket = ticket))
            if (result.isSuccess()) {
                if (result.data?.success == false) {
                    val errorMessage = result.data?.errorList?.values?.joinToString()
                    // Prefer the message from the first grid row, falling back to the error list
                    val firstGridDataMessage = result.data?.gridData?.let { rows ->
                        if (rows.isNotEmpty()) rows[0][9].ifEmpty { errorMessage } else errorMessage
                    } ?: errorMessage
                    sendOrderResult.setValue(OperationResult.Error(NetworkError(5, firstGridDataMessage, null)))
                } else sendOrderResult.setValue(OperationResult.Success(result.data))
            } else if (result.isError()) {
                result.error?.let { sendOrderResult.setValue(OperationResult.Error(it)) }
            }
        }
    }

    /**
     * Sends the same single key map as delete and signing download. There is no success-flag
     * check, so any successful reply is posted as Success.
     */
    fun getOrderSignaturePreview(orderId: String, orderVersion: String, orderType: String?) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            signaturePreviewResult.setValue(OperationResult.Loading)
            val orderInputKeys = listOf(
                mapOf(
                    "OrderType" to orderType.orEmpty(),
                    "Version" to orderVersion,
                    "OrderID" to orderId
                )
            )
            val ticket = SessionHolder.legalEntityResult?.ticket
            val result = repository.getOrderSignaturePreview(GetOrderSignaturePreviewV4(orderVersionPairs = orderInputKeys, ticket = ticket))
            if (result.isSuccess()) {
                signaturePreviewResult.setValue(OperationResult.Success(result.data))
            } else if (result.isError()) {
                result.error?.let { signaturePreviewResult.setValue(OperationResult.Error(it)) }
            }
        }
    }

    /**
     * The nullable id and version are passed on unchanged, together with the literal "Server". The
     * reply is a plain String, posted without checks.
     */
    fun getOrderDetail(orderId: String?, orderVersion: String?, orderType: String?) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            orderDetailResult.setValue(OperationResult.Loading)
            val ticket = SessionHolder.legalEntityResult?.ticket
            val result = repository.getOrderDetail(GetOrderDetailV4(orderId, orderVersion, orderType.toOrderTypeMap("NOAUTH"), "Server", ticket))
            if (result.isSuccess()) {
                orderDetailResult.setValue(OperationResult.Success(result.data))
            } else if (result.isError()) {
                result.error?.let { orderDetailResult.setValue(OperationResult.Error(it)) }
            }
        }
    }

    /**
     * The XML content is sent as given, with no minify step, unlike uploadPaymentSignedOrders. The
     * literal "Server" goes with it, as in getOrderDetail.
     */
    fun modifyOrder(xmlContent: String, orderType: String?) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            modifyOrderResult.setValue(OperationResult.Loading)
            val orderType = orderType.toOrderTypeMap("NOAUTH")
            val ticket = SessionHolder.legalEntityResult?.ticket
            val result = repository.modifyOrder(ModifyOrderV4(xmlContent, orderType, "Server", ticket))
            if (result.isSuccess()) {
                if (result.data?.success == false) modifyOrderResult.setValue(OperationResult.Error(NetworkError(5, result.data?.errorList?.values?.joinToString(), null)))
                else modifyOrderResult.setValue(OperationResult.Success(result.data))
            } else if (result.isError()) {
                result.error?.let { modifyOrderResult.setValue(OperationResult.Error(it)) }
            }
        }
    }
}
