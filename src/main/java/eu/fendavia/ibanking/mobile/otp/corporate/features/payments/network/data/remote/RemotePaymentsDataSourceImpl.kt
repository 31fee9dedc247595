/*
 * Adapts the corporate data service to the OrdersRemoteApi contract that the payments feature
 * calls for order, package, template, limit and codebook requests. Nearly every method hands its
 * request object straight to the matching service call and returns that result unchanged. Three
 * methods do more. persistOrderInOurSystem parses a raw JSON body and chooses between an order
 * result and an SMS session. getUserOrderTemplates fills in defaults for missing template fields
 * and parses each template's XML content. getPaymentCodebook reads a raw text body and passes it
 * to the mapper. The only state is the injected service and mapper, and this code imposes no
 * required order between calls.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote

import app.orders.data.PersistOrderResult
import app.payments.network.OrdersRemoteApi
import api.corporate.DataServiceCorporateApi
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.PaymentsMapper
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.AddUserOrderTemplateWithSingleDetail
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.CasAlias
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.ChangeIsFavoriteFlag
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.CheckDomesticPaymentOrderSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.DeleteOrderPackagesV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.DeleteOrdersV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.DeleteUserOrderTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.DownloadOrderPackageV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.DownloadOrdersForCreatingV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.DownloadOrdersForSigningV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GenerateQRSignatureRequest
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetAccountTransactionPDFOSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetCommissionForOrderSendingV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetContactDetails
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetOrderDetailV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetOrderPackageSignatureList
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetOrderPackagesV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetOrderSignaturePreviewV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetPackageAuthorizationTypeV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetPaymentCodebook
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetRemainingLimits
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetServerOrdersV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetUserOrderTemplateList
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.IsCreditorTemplateForPrincipalExist
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.ModifyOrderV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.OrderPackageResetDatesV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.PersistOrderInCoreSystemV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.PersistOrderInOurSystemV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.PreposessEntityIdentifiersList
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.PreposessIdForOrderCreatingV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.SendClientOrderV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.SendOrderPackageToCoreV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.SendServerOrderV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.UpdateLimitOTPV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.UpdateUserOrderTemplateWithSingleDetail
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.UploadOrdersV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.UploadPaymentSignedOrdersV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.UploadSignedOrderPackagesV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CasAliasResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.ContactDetails
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CreditorExistsResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.DeleteOrderPackagesV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.DeleteOrdersV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.DownloadOrderPackageV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.DownloadOrdersForCreatingV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.DownloadOrdersForSigningV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GenerateQRSignatureRequestResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderPackagesV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderSignaturePreviewV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetPackageAuthorizationTypeV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetServerOrdersV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.ModifyOrderV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.OrderPackageResetDatesV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PaymentCode
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PersistOrderInCoreSystemV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PersistOrderInOurSystemV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PreposessIdForOrderCreatingV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.RemainingLimit
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.SendClientOrderV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.SendServerOrderV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.SmsSessionResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UploadOrdersV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UploadPaymentSignedOrdersV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UploadSignedOrderPackagesV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.minifyXml
import okhttp3.ResponseBody
import parser.toUserTemplateEnvelope
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayInputStream

/**
 * Holds no mutable state, so one instance can serve concurrent coroutines as long as the service
 * and mapper allow it. The mapper provides both the Moshi instance used to decode persist results
 * and the codebook parsing.
 */
class RemotePaymentsDataSourceImpl constructor(
    private val service: DataServiceCorporateApi,
    private val mapper: PaymentsMapper
) : OrdersRemoteApi {

    /**
     * The JSONObject constructor throws JSONException when the body text is not a JSON object.
     * That exception is not caught here and reaches the caller; the annotation declares it for
     * Java callers.
     */
    @Throws(JSONException::class)
    override suspend fun persistOrderInOurSystem(dto: PersistOrderInOurSystemV4): PersistOrderResult {
        // string() reads the whole body into memory and closes it, so the body cannot be read
        // again after this line. The parsed JSONObject is used for everything that follows.
        val response: ResponseBody = service.persistOrderInOurSystem(dto)
        // Parsing into a JSONObject first allows a check for which top-level key is present before
        // choosing a Moshi adapter. The text is then re-serialized with toString() and decoded
        // again by that adapter.
        val json = JSONObject(response.string())
        // The server answers either with the persisted order or with an SMS session to confirm first
        return PersistOrderResult().apply {
            // Branches are tested in order, so a body containing both keys fills only data. A body
            // with neither key leaves both data and smsSession as PersistOrderResult() constructs
            // them, and the caller gets that object without any error.
            when{
                json.has("Success") -> {
                    // The whole object, not just the Success value, goes to the response adapter,
                    // so PersistOrderInOurSystemV4Response is expected to map the top-level
                    // fields. fromJson returns a nullable value, which is assigned as is.
                    this.data = mapper.moshi.adapter(PersistOrderInOurSystemV4Response::class.java).fromJson(json.toString())
                }
                // Likewise decodes the whole top-level object as an SmsSessionResponse, so the
                // caller can tell a pending confirmation from a finished persist by whether
                // smsSession is set.
                json.has("SmsSessionID") -> smsSession = mapper.moshi.adapter(SmsSessionResponse::class.java).fromJson(json.toString())
            }
        }
    }

    /**
     * Turns each raw template from the service into a UserOrderTemplate with non-null defaults and
     * a parsed envelope. Output order matches the service list one to one, and no entries are
     * dropped or merged.
     */
    override suspend fun getUserOrderTemplates(dto: GetUserOrderTemplateList): List<UserOrderTemplate> {
        val result = service.getUserOrderTemplateList(dto)

        // Skips building the list when the service returns no templates. buildList over an empty
        // list would also yield an empty result.
        if (result.isEmpty()) return emptyList()
        return buildList {
            result.forEach {
                // Missing text fields become "" and missing numeric ids become -1. For example, a
                // raw item with content null and userId null gives content "" and userID -1.
                // templateTypeName and isFavorite are passed through without a default.
                val content = it.content ?: ""
                val orderTypeCode = it.orderTypeCode ?: ""
                val templateTypeName = it.templateTypeName
                val templateTypeId = it.templateTypeId ?: ""
                val orderTypeID = it.orderTypeID ?: -1
                val orderTypeName = it.orderTypeName ?: ""
                val isFavorite = it.isFavorite
                val principalId = it.principalId ?: ""
                val templateName = it.templateName ?: ""
                val userOrderTemplateDetailId = it.userOrderTemplateDetailId ?: -1
                val userOrderTemplateId = it.userOrderTemplateId ?: -1
                val customName = it.customName ?: ""
                val templateTypeCode = it.templateTypeCode ?: ""
                val userId = it.userId ?: -1
                // The envelope is parsed from the minified XML as UTF-8 bytes, the default charset
                // of Kotlin's toByteArray, while the content field keeps the original unminified
                // text. When content is null the stream is null, and toUserTemplateEnvelope is
                // called on that null receiver.
                val inputStream = it.content?.minifyXml()?.let { ByteArrayInputStream(it.toByteArray()) }
                add(
                    UserOrderTemplate(
                        content = content,
                        orderTypeCode = orderTypeCode,
                        templateTypeName = templateTypeName,
                        templateTypeID = templateTypeId,
                        orderTypeID = orderTypeID,
                        orderTypeName = orderTypeName,
                        isFavorite = isFavorite,
                        principalID = principalId,
                        templateName = templateName,
                        userOrderTemplateDetailID = userOrderTemplateDetailId,
                        userOrderTemplateId = userOrderTemplateId,
                        customName = customName,
                        templateTypeCode = templateTypeCode,
                        userID = userId,
                        userTemplateEnvelope = inputStream.toUserTemplateEnvelope()
                    )
                )
            }
        }
    }

    /**
     * Reads the codebook response as plain text and lets the mapper turn it into PaymentCode
     * entries, using the request's gridName to pick how the text is read.
     */
    override suspend fun getPaymentCodebook(dto: GetPaymentCodebook): List<PaymentCode> {
        val result = service.getDomesticPaymentCodeCodebook(dto).string()
        // An empty body returns an empty list without calling the mapper, so the mapper only ever
        // receives non-empty text.
        if (result.length <= 0) return emptyList()
        return mapper.mapPaymentCodes(dto.gridName, result)
    }

    /**
     * Direct delegation: the typed response from the service is returned as is, and any exception
     * the service call throws reaches the caller unchanged. The pass-through methods below follow
     * the same rule.
     */
    override suspend fun sendClientOrder(dto: SendClientOrderV4): SendClientOrderV4Response =
        service.sendClientOrder(dto)

    /**
     * Returns the service list without filtering or sorting.
     */
    override suspend fun getCasAliases(dto: CasAlias): List<CasAliasResponse> =
        service.getCasAlias(dto)

    override suspend fun downloadOrderPackage(dto: DownloadOrderPackageV4): DownloadOrderPackageV4Response =
        service.downloadOrderPackage(dto)


    override suspend fun uploadOrders(dto: UploadOrdersV4): UploadOrdersV4Response =
        service.uploadOrders(dto)

    override suspend fun getOrderSignaturePreview(dto: GetOrderSignaturePreviewV4): GetOrderSignaturePreviewV4Response =
        service.getOrderSignaturePreview(dto)

    /**
     * Method names here and in the service differ in several places. For example, this one calls
     * isCreditorTemplateForPrincipalExist, getContactDetails calls getUserContactData, and
     * resetOrderPackageDates calls getOrderPackageResetDates. Search by the service name when
     * tracing a request.
     */
    override suspend fun checkCreditorTemplateExists(dto: IsCreditorTemplateForPrincipalExist): CreditorExistsResponse =
        service.isCreditorTemplateForPrincipalExist(dto)

    override suspend fun modifyOrder(dto: ModifyOrderV4): ModifyOrderV4Response =
        service.modifyOrder(dto)

    /**
     * The ResponseBody result is returned without being inspected here.
     */
    override suspend fun deleteUserOrderTemplate(dto: DeleteUserOrderTemplate): ResponseBody =
        service.deleteUserOrderTemplate(dto)

    /**
     * Returns one response entry per authorization type exactly as the service lists them.
     */
    override suspend fun getPackageAuthorizationTypes(dto: GetPackageAuthorizationTypeV4): List<GetPackageAuthorizationTypeV4Response> =
        service.getPackageAuthorizationType(dto)


    override suspend fun getRemainingLimits(dto: GetRemainingLimits): List<RemainingLimit> =
        service.getRemainingLimits(dto)


    override suspend fun preposessIdForOrderCreating(dto: PreposessIdForOrderCreatingV4): PreposessIdForOrderCreatingV4Response =
        service.preposessIdForOrderCreating(dto)


    override suspend fun downloadOrdersForCreating(dto: DownloadOrdersForCreatingV4): DownloadOrdersForCreatingV4Response =
        service.downloadOrdersForCreating(dto)


    /**
     * Like deleteUserOrderTemplate, hands back an unread OkHttp ResponseBody. The caller must read
     * or close it to release the connection.
     */
    override suspend fun updateUserOrderTemplate(dto: UpdateUserOrderTemplateWithSingleDetail): ResponseBody =
        service.updateUserOrderTemplate(dto)


    override suspend fun getContactDetails(dto: GetContactDetails): List<ContactDetails> =
        service.getUserContactData(dto)


    override suspend fun deleteOrders(dto: DeleteOrdersV4): DeleteOrdersV4Response =
        service.deleteOrders(dto)


    /**
     * The service result is already a Boolean, so this method does no parsing or mapping.
     */
    override suspend fun checkDomesticPaymentOrder(dto: CheckDomesticPaymentOrderSOG): Boolean =
        service.checkDomesticPaymentOrder(dto)


    /**
     * Unlike the update, delete and favorite-flag template calls, which return the ResponseBody response
     * itself, this returns the String from its h().
     */
    override suspend fun addUserOrderTemplate(dto: AddUserOrderTemplateWithSingleDetail): String =
        service.addUserOrderTemplate(dto).string()

    override suspend fun sendServerOrder(dto: SendServerOrderV4): SendServerOrderV4Response =
        service.sendServerOrder(dto)

    /**
     * Reuses GetOrderSignaturePreviewV4Response as its result type, the same type
     * getOrderSignaturePreview returns, so both calls can be handled by the same code.
     */
    override suspend fun getOrderPackageSignatures(dto: GetOrderPackageSignatureList): GetOrderSignaturePreviewV4Response =
        service.getOrderPackageSignatureList(dto)

    override suspend fun persistOrderInCoreSystem(dto: PersistOrderInCoreSystemV4): PersistOrderInCoreSystemV4Response =
        service.persistOrderInCoreSystem(dto)

    /**
     * Returns the raw ResponseBody without reading it, leaving both parsing and closing to the
     * caller.
     */
    override suspend fun sendOrderPackageToCore(dto: SendOrderPackageToCoreV4): ResponseBody =
        service.sendOrderPackageToCore(dto)

    override suspend fun uploadPaymentSignedOrders(dto: UploadPaymentSignedOrdersV4): UploadPaymentSignedOrdersV4Response =
        service.uploadPaymentSignedOrders(dto)

    /**
     * Returns a list of RemainingLimit, the same type as getRemainingLimits, so the result after
     * an OTP limit update can replace earlier limits directly.
     */
    override suspend fun updateLimitOtp(dto: UpdateLimitOTPV4): List<RemainingLimit> =
        service.updateLimitOtp(dto)

    override suspend fun getServerOrders(dto: GetServerOrdersV4): List<GetServerOrdersV4Response> =
        service.getServerOrders(dto)

    /**
     * Calls the service method updateFavoriteFlag and, like the other template edits, returns the
     * unread ResponseBody for the caller to consume.
     */
    override suspend fun changeIsFavoriteFlag(dto: ChangeIsFavoriteFlag): ResponseBody =
        service.updateFavoriteFlag(dto)

    override suspend fun downloadOrdersForSigning(dto: DownloadOrdersForSigningV4): DownloadOrdersForSigningV4Response =
        service.downloadOrdersForSigning(dto)

    /**
     * Returns the service's integer list unchanged.
     */
    override suspend fun preposessEntityIdentifiers(dto: PreposessEntityIdentifiersList): List<Int> =
        service.preposessEntityIdentifiersList(dto)

    override suspend fun uploadSignedOrderPackages(dto: UploadSignedOrderPackagesV4): UploadSignedOrderPackagesV4Response =
        service.uploadSignedOrderPackages(dto)

    /**
     * Unlike most calls here, the detail comes back as a plain String from the service. It is not
     * parsed in this method.
     */
    override suspend fun getOrderDetail(dto: GetOrderDetailV4): String =
        service.getOrderDetail(dto)

    override suspend fun getCommissionForOrderSending(dto: GetCommissionForOrderSendingV4): CommissionData =
        service.getCommissionForOrderSending(dto)

    override suspend fun generateQrSignatureRequest(dto: GenerateQRSignatureRequest): GenerateQRSignatureRequestResponse =
        service.generateQRSignatureRequest(dto)

    override suspend fun getOrderPackages(dto: GetOrderPackagesV4): List<GetOrderPackagesV4Response> =
        service.getOrderPackages(dto)

    /**
     * The request type and method name suggest a reset, but the call goes to the service method
     * named getOrderPackageResetDates. Its typed response is returned unchanged.
     */
    override suspend fun resetOrderPackageDates(dto: OrderPackageResetDatesV4): OrderPackageResetDatesV4Response =
        service.getOrderPackageResetDates(dto)

    override suspend fun deleteOrderPackages(dto: DeleteOrderPackagesV4): DeleteOrderPackagesV4Response =
        service.deleteOrderPackages(dto)

    /**
     * Returns the service's string list as is, without decoding or combining the entries.
     */
    override suspend fun getAccountTransactionPdf(dto: GetAccountTransactionPDFOSOG): List<String> =
        service.getAccountTransactionPdf(dto)

}
