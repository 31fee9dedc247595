/*
 * Fulfils the PaymentOrderApi2 contract by handing each request object, unchanged, to the matching
 * OrdersRemoteApi call. Every method follows one pattern. It creates a fresh anonymous
 * DataResolver built with the shared dispatcher and overrides its suspend fetch to call dataSource
 * with the captured request. It then calls build() followed by getResource() and returns that
 * DataResource. Across calls, the only shared state is the two constructor values; each resolver
 * object serves one call. No method here maps, filters or validates data, so response shape and
 * failure handling come from dataSource and DataResolver.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.repository

import app.orders.data.PersistOrderResult
import app.payments.network.OrdersRemoteApi
import com.seldedex.holos.data.common.DataResolver
import com.seldedex.holos.data.common.DataResource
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
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PreposessIdForOrderCreatingV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.RemainingLimit
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.SendClientOrderV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.SendServerOrderV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UploadOrdersV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UploadPaymentSignedOrdersV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UploadSignedOrderPackagesV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.ResponseBody
import org.json.JSONException
import payment.orders.api.PaymentOrderApi2
import kotlin.jvm.Throws

/**
 * Repository implementation for payment and order operations.
 *
 * This implementation wraps [OrdersRemoteApi] and delegates every operation
 * to the remote data source on the given dispatcher, returning the result
 * as a [DataResource].
 */
class PaymentsRepositoryImpl(
    val dataSource: OrdersRemoteApi,
    val dispatcher: CoroutineDispatcher
) : PaymentOrderApi2 {
    /**
     * The anonymous subclass captures request in its closure, so fetch sends exactly the object
     * the caller passed. A new resolver is created for each call, so no resolver instance is
     * reused between calls.
     */
    override suspend fun sendClientOrder(request: SendClientOrderV4): DataResource<SendClientOrderV4Response> =
        object : DataResolver<SendClientOrderV4Response>(dispatcher) {
            // fetch is the only member each resolver overrides. The dispatcher goes to the
            // DataResolver constructor and is not used in this file, so where fetch runs is
            // decided inside DataResolver, not here.
            override suspend fun fetch(): SendClientOrderV4Response = dataSource.sendClientOrder(request)
        }.build().getResource()

    /**
     * The payload is a list of CasAliasResponse exactly as the data source returns it. This layer
     * does no sorting, deduplication or empty-list check.
     */
    override suspend fun getCasAliases(request: CasAlias): DataResource<List<CasAliasResponse>> =
        object : DataResolver<List<CasAliasResponse>>(dispatcher) {
            override suspend fun fetch(): List<CasAliasResponse> = dataSource.getCasAliases(request)
        }.build().getResource()

    override suspend fun downloadOrderPackage(request: DownloadOrderPackageV4): DataResource<DownloadOrderPackageV4Response> =
        object : DataResolver<DownloadOrderPackageV4Response>(dispatcher) {
            // This fetch leaves its return type to inference from dataSource.downloadOrderPackage.
            // If that return type changed, the override would no longer match the
            // DataResolver<DownloadOrderPackageV4Response> type argument and compilation would
            // fail here. The other fetch overrides state their type explicitly.
            override suspend fun fetch() = dataSource.downloadOrderPackage(request)
        }.build().getResource()

    /**
     * uploadOrders pairs UploadOrdersV4 with UploadOrdersV4Response. It is separate from
     * uploadPaymentSignedOrders and uploadSignedOrderPackages below, which take their own request
     * models.
     */
    override suspend fun uploadOrders(request: UploadOrdersV4): DataResource<UploadOrdersV4Response> =
        object : DataResolver<UploadOrdersV4Response>(dispatcher) {
            override suspend fun fetch(): UploadOrdersV4Response = dataSource.uploadOrders(request)
        }.build().getResource()

    /**
     * GetOrderSignaturePreviewV4Response is also what getOrderPackageSignatureList returns. A
     * change to that model therefore affects both calls.
     */
    override suspend fun getOrderSignaturePreview(request: GetOrderSignaturePreviewV4): DataResource<GetOrderSignaturePreviewV4Response> =
        object : DataResolver<GetOrderSignaturePreviewV4Response>(dispatcher) {
            override suspend fun fetch(): GetOrderSignaturePreviewV4Response =
                dataSource.getOrderSignaturePreview(request)
        }.build().getResource()

    /**
     * This method returns PersistOrderResult from app.orders.data rather than a V4 response model.
     * Its fetch is the only one in this class that declares a checked exception.
     */
    override suspend fun persistOrderInOurSystem(request: PersistOrderInOurSystemV4): DataResource<PersistOrderResult> =
        object : DataResolver<PersistOrderResult>(dispatcher) {
            // @Throws only records JSONException in the JVM signature for Java callers, and Kotlin
            // does not force a catch. No try/catch exists here, so a JSONException from dataSource
            // leaves fetch and reaches whatever handling DataResolver applies.
            @Throws(JSONException::class)
            override suspend fun fetch(): PersistOrderResult = dataSource.persistOrderInOurSystem(request)
        }.build().getResource()

    override suspend fun isCreditorTemplateForPrincipalExist(request: IsCreditorTemplateForPrincipalExist): DataResource<CreditorExistsResponse> =
        object : DataResolver<CreditorExistsResponse>(dispatcher) {
            // The names differ across the layers: isCreditorTemplateForPrincipalExist calls
            // dataSource.checkCreditorTemplateExists. A text search for one name will not find the
            // other.
            override suspend fun fetch(): CreditorExistsResponse = dataSource.checkCreditorTemplateExists(request)
        }.build().getResource()

    /**
     * Like every method here, modifyOrder performs no checks on the request. Any validation
     * belongs to the caller or the data source.
     */
    override suspend fun modifyOrder(request: ModifyOrderV4): DataResource<ModifyOrderV4Response> =
        object : DataResolver<ModifyOrderV4Response>(dispatcher) {
            override suspend fun fetch(): ModifyOrderV4Response = dataSource.modifyOrder(request)
        }.build().getResource()

    /**
     * The payload is a raw OkHttp ResponseBody, not a parsed model. A ResponseBody can be read
     * only once and must be closed, and that duty passes to whoever consumes the DataResource. The
     * same applies to the other ResponseBody-returning methods below.
     */
    override suspend fun deleteUserOrderTemplate(request: DeleteUserOrderTemplate): DataResource<ResponseBody> =
        object : DataResolver<ResponseBody>(dispatcher) {
            override suspend fun fetch(): ResponseBody = dataSource.deleteUserOrderTemplate(request)
        }.build().getResource()

    override suspend fun getPackageAuthorizationTypes(request: GetPackageAuthorizationTypeV4): DataResource<List<GetPackageAuthorizationTypeV4Response>> =
        object : DataResolver<List<GetPackageAuthorizationTypeV4Response>>(dispatcher) {
            // The list of GetPackageAuthorizationTypeV4Response is returned in the order
            // dataSource gives it. This layer does not select or rank entries.
            override suspend fun fetch(): List<GetPackageAuthorizationTypeV4Response> =
                dataSource.getPackageAuthorizationTypes(request)
        }.build().getResource()

    /**
     * Worked trace: getRemainingLimits(r) creates a DataResolver<List<RemainingLimit>> whose fetch
     * returns dataSource.getRemainingLimits(r). The caller then receives the DataResource that
     * build().getResource() produces from that resolver.
     */
    override suspend fun getRemainingLimits(request: GetRemainingLimits): DataResource<List<RemainingLimit>> =
        object : DataResolver<List<RemainingLimit>>(dispatcher) {
            override suspend fun fetch(): List<RemainingLimit> = dataSource.getRemainingLimits(request)
        }.build().getResource()

    override suspend fun preposessIdForOrderCreating(request: PreposessIdForOrderCreatingV4): DataResource<PreposessIdForOrderCreatingV4Response> =
        object : DataResolver<PreposessIdForOrderCreatingV4Response>(dispatcher) {
            // The V4 request goes straight to the data source method with the same name, and the
            // response model is wrapped without any change.
            override suspend fun fetch(): PreposessIdForOrderCreatingV4Response =
                dataSource.preposessIdForOrderCreating(request)
        }.build().getResource()

    /**
     * This is the counterpart of downloadOrdersForSigning. The two have separate request and
     * response types but identical delegation, so a change to one model does not touch the other
     * call.
     */
    override suspend fun downloadOrdersForCreating(request: DownloadOrdersForCreatingV4): DataResource<DownloadOrdersForCreatingV4Response> =
        object : DataResolver<DownloadOrdersForCreatingV4Response>(dispatcher) {
            override suspend fun fetch(): DownloadOrdersForCreatingV4Response =
                dataSource.downloadOrdersForCreating(request)
        }.build().getResource()

    override suspend fun getUserOrderTemplateList(request: GetUserOrderTemplateList): DataResource<List<UserOrderTemplate>> =
        object : DataResolver<List<UserOrderTemplate>>(dispatcher) {
            // The names differ: getUserOrderTemplateList calls dataSource.getUserOrderTemplates.
            // The result is a list of UserOrderTemplate with no filtering applied here.
            override suspend fun fetch(): List<UserOrderTemplate> = dataSource.getUserOrderTemplates(request)
        }.build().getResource()

    /**
     * updateUserOrderTemplate returns a raw ResponseBody, while addUserOrderTemplate returns a
     * String. Callers of the two template writes must therefore read their results differently.
     */
    override suspend fun updateUserOrderTemplate(request: UpdateUserOrderTemplateWithSingleDetail): DataResource<ResponseBody> =
        object : DataResolver<ResponseBody>(dispatcher) {
            override suspend fun fetch(): ResponseBody = dataSource.updateUserOrderTemplate(request)
        }.build().getResource()

    override suspend fun getContactDetails(request: GetContactDetails): DataResource<List<ContactDetails>> =
        object : DataResolver<List<ContactDetails>>(dispatcher) {
            // Contact details arrive as a list. An empty list is not treated specially by this
            // layer.
            override suspend fun fetch(): List<ContactDetails> = dataSource.getContactDetails(request)
        }.build().getResource()

    /**
     * deleteOrders takes DeleteOrdersV4 and is separate from deleteOrderPackages. Each uses its
     * own request and response model.
     */
    override suspend fun deleteOrders(request: DeleteOrdersV4): DataResource<DeleteOrdersV4Response> =
        object : DataResolver<DeleteOrdersV4Response>(dispatcher) {
            override suspend fun fetch(): DeleteOrdersV4Response = dataSource.deleteOrders(request)
        }.build().getResource()

    /**
     * The payload is a bare Boolean. This layer does not turn a false result into an error, so a
     * false value comes back as data inside the DataResource.
     */
    override suspend fun checkDomesticPaymentOrder(request: CheckDomesticPaymentOrderSOG): DataResource<Boolean> =
        object : DataResolver<Boolean>(dispatcher) {
            override suspend fun fetch(): Boolean = dataSource.checkDomesticPaymentOrder(request)
        }.build().getResource()

    override suspend fun addUserOrderTemplate(request: AddUserOrderTemplateWithSingleDetail): DataResource<String> =
        object : DataResolver<String>(dispatcher) {
            // The result is a plain String, not a model, so any interpretation of it is left to
            // the caller.
            override suspend fun fetch(): String = dataSource.addUserOrderTemplate(request)
        }.build().getResource()

    /**
     * sendServerOrder mirrors sendClientOrder above, with its own request and response types. Both
     * simply forward to the data source method of the same name.
     */
    override suspend fun sendServerOrder(request: SendServerOrderV4): DataResource<SendServerOrderV4Response> =
        object : DataResolver<SendServerOrderV4Response>(dispatcher) {
            override suspend fun fetch(): SendServerOrderV4Response = dataSource.sendServerOrder(request)
        }.build().getResource()

    override suspend fun getOrderPackageSignatureList(request: GetOrderPackageSignatureList): DataResource<GetOrderSignaturePreviewV4Response> =
        object : DataResolver<GetOrderSignaturePreviewV4Response>(dispatcher) {
            // The names differ: getOrderPackageSignatureList calls
            // dataSource.getOrderPackageSignatures. The response type is shared with
            // getOrderSignaturePreview.
            override suspend fun fetch(): GetOrderSignaturePreviewV4Response =
                dataSource.getOrderPackageSignatures(request)
        }.build().getResource()

    /**
     * Unlike persistOrderInOurSystem, this call has its own V4 response model, and its fetch
     * declares no exception.
     */
    override suspend fun persistOrderInCoreSystem(request: PersistOrderInCoreSystemV4): DataResource<PersistOrderInCoreSystemV4Response> =
        object : DataResolver<PersistOrderInCoreSystemV4Response>(dispatcher) {
            override suspend fun fetch(): PersistOrderInCoreSystemV4Response = dataSource.persistOrderInCoreSystem(request)
        }.build().getResource()

    override suspend fun sendOrderPackageToCore(request: SendOrderPackageToCoreV4): DataResource<ResponseBody> =
        object : DataResolver<ResponseBody>(dispatcher) {
            // Another raw ResponseBody result. The reader of the DataResource must consume and
            // close it.
            override suspend fun fetch(): ResponseBody = dataSource.sendOrderPackageToCore(request)
        }.build().getResource()

    override suspend fun uploadPaymentSignedOrders(request: UploadPaymentSignedOrdersV4): DataResource<UploadPaymentSignedOrdersV4Response> =
        object : DataResolver<UploadPaymentSignedOrdersV4Response>(dispatcher) {
            // uploadPaymentSignedOrders and uploadSignedOrderPackages are separate calls with
            // distinct request and response models. Choosing the wrong one would not compile,
            // because the types differ.
            override suspend fun fetch(): UploadPaymentSignedOrdersV4Response =
                dataSource.uploadPaymentSignedOrders(request)
        }.build().getResource()

    override suspend fun updateLimitOtp(request: UpdateLimitOTPV4): DataResource<List<RemainingLimit>> =
        object : DataResolver<List<RemainingLimit>>(dispatcher) {
            // This method returns the same List<RemainingLimit> type as getRemainingLimits. Code
            // that consumes limits can therefore accept the result of either call.
            override suspend fun fetch(): List<RemainingLimit> = dataSource.updateLimitOtp(request)
        }.build().getResource()

    override suspend fun getServerOrders(request: GetServerOrdersV4): DataResource<List<GetServerOrdersV4Response>> =
        object : DataResolver<List<GetServerOrdersV4Response>>(dispatcher) {
            // Server orders are returned as a list of GetServerOrdersV4Response, untouched by this
            // layer.
            override suspend fun fetch(): List<GetServerOrdersV4Response> = dataSource.getServerOrders(request)
        }.build().getResource()

    override suspend fun changeIsFavoriteFlag(request: ChangeIsFavoriteFlag): DataResource<ResponseBody> =
        object : DataResolver<ResponseBody>(dispatcher) {
            // The favourite-flag change yields a raw ResponseBody, which the caller must read once
            // and close.
            override suspend fun fetch(): ResponseBody = dataSource.changeIsFavoriteFlag(request)
        }.build().getResource()

    override suspend fun downloadOrdersForSigning(request: DownloadOrdersForSigningV4): DataResource<DownloadOrdersForSigningV4Response> =
        object : DataResolver<DownloadOrdersForSigningV4Response>(dispatcher) {
            // This is the counterpart of downloadOrdersForCreating. Only the request and response
            // models differ between the two methods.
            override suspend fun fetch(): DownloadOrdersForSigningV4Response =
                dataSource.downloadOrdersForSigning(request)
        }.build().getResource()

    override suspend fun preposessEntityIdentifiers(request: PreposessEntityIdentifiersList): DataResource<List<Int>> =
        object : DataResolver<List<Int>>(dispatcher) {
            // The payload is a List<Int> taken as-is from dataSource.preposessEntityIdentifiers.
            // No ordering or range checks happen here.
            override suspend fun fetch(): List<Int> = dataSource.preposessEntityIdentifiers(request)
        }.build().getResource()

    override suspend fun uploadSignedOrderPackages(request: UploadSignedOrderPackagesV4): DataResource<UploadSignedOrderPackagesV4Response> =
        object : DataResolver<UploadSignedOrderPackagesV4Response>(dispatcher) {
            // Signed order packages are uploaded with UploadSignedOrderPackagesV4, and the
            // response model is returned unwrapped from fetch.
            override suspend fun fetch(): UploadSignedOrderPackagesV4Response =
                dataSource.uploadSignedOrderPackages(request)
        }.build().getResource()

    override suspend fun getOrderDetail(request: GetOrderDetailV4): DataResource<String> =
        object : DataResolver<String>(dispatcher) {
            // The order detail is returned as a String rather than a parsed model, so any parsing
            // is the caller's job.
            override suspend fun fetch(): String = dataSource.getOrderDetail(request)
        }.build().getResource()

    override suspend fun getCommissionForOrderSending(request: GetCommissionForOrderSendingV4): DataResource<CommissionData> =
        object : DataResolver<CommissionData>(dispatcher) {
            // CommissionData is returned exactly as the data source builds it. No amounts are
            // computed or adjusted here.
            override suspend fun fetch(): CommissionData = dataSource.getCommissionForOrderSending(request)
        }.build().getResource()

    override suspend fun getPaymentCodebook(request: GetPaymentCodebook): DataResource<List<PaymentCode>> =
        object : DataResolver<List<PaymentCode>>(dispatcher) {
            // The codebook is a list of PaymentCode. This layer does not cache it, so each call
            // goes back to dataSource.
            override suspend fun fetch(): List<PaymentCode> = dataSource.getPaymentCodebook(request)
        }.build().getResource()

    override suspend fun generateQrSignature(request: GenerateQRSignatureRequest): DataResource<GenerateQRSignatureRequestResponse> =
        object : DataResolver<GenerateQRSignatureRequestResponse>(dispatcher) {
            // The names differ: generateQrSignature calls dataSource.generateQrSignatureRequest,
            // and the result is GenerateQRSignatureRequestResponse.
            override suspend fun fetch(): GenerateQRSignatureRequestResponse = dataSource.generateQrSignatureRequest(request)
        }.build().getResource()

    override suspend fun getOrderPackages(request: GetOrderPackagesV4): DataResource<List<GetOrderPackagesV4Response>> =
        object : DataResolver<List<GetOrderPackagesV4Response>>(dispatcher) {
            // Order packages arrive as a list of GetOrderPackagesV4Response without filtering.
            override suspend fun fetch(): List<GetOrderPackagesV4Response> = dataSource.getOrderPackages(request)
        }.build().getResource()

    override suspend fun resetOrderPackageDates(request: OrderPackageResetDatesV4): DataResource<OrderPackageResetDatesV4Response> =
        object : DataResolver<OrderPackageResetDatesV4Response>(dispatcher) {
            // The request type is OrderPackageResetDatesV4, whose word order differs from the
            // method name. The response type follows the request name.
            override suspend fun fetch(): OrderPackageResetDatesV4Response = dataSource.resetOrderPackageDates(request)
        }.build().getResource()

    override suspend fun deleteOrderPackages(request: DeleteOrderPackagesV4): DataResource<DeleteOrderPackagesV4Response> =
        object : DataResolver<DeleteOrderPackagesV4Response>(dispatcher) {
            // deleteOrderPackages targets packages, while deleteOrders above targets orders. Each
            // has its own request and response pair.
            override suspend fun fetch(): DeleteOrderPackagesV4Response = dataSource.deleteOrderPackages(request)
        }.build().getResource()

    override suspend fun getAccountTransactionPdf(request: GetAccountTransactionPDFOSOG): DataResource<List<String>> =
        object : DataResolver<List<String>>(dispatcher) {
            // The payload is a list of strings passed through unchanged. No decoding or file
            // handling happens in this class.
            override suspend fun fetch(): List<String> = dataSource.getAccountTransactionPdf(request)
        }.build().getResource()
}
