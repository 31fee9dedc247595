/*
 * Declares the endpoints of a corporate payments data service for Retrofit. Each suspend method
 * posts its single request model as the body to a path under
 * Protected/Services/DataServiceCorporate.svc, then suspends until the reply is decoded into the
 * declared return type. Retrofit builds the implementation from the annotations, so the interface
 * holds no state and enforces no order between calls. The order of downloading, uploading, signing
 * and sending orders and packages is left to callers. Return types range over dedicated models,
 * lists, scalars and undecoded ResponseBody, and that choice decides which converter handles each
 * reply.
 */
package api.corporate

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
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetUserOrderTemplateListResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.ModifyOrderV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.OrderPackageResetDatesV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PersistOrderInCoreSystemV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PreposessIdForOrderCreatingV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.RemainingLimit
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.SendClientOrderV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.SendServerOrderV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UploadOrdersV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UploadPaymentSignedOrdersV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UploadSignedOrderPackagesV4Response
import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.ResponseBody

/**
 * Every path is relative and has no leading slash, so Retrofit appends it to the path of the base
 * URL the instance was built with. That base URL must end in a slash, or building the instance
 * fails. Because every method is suspend, a non-2xx status reaches the caller as HttpException and
 * a transport failure as IOException. Cancelling the calling coroutine also cancels the HTTP call.
 * A successful reply with no body, such as 204, makes Retrofit throw, because no return type here
 * is nullable.
 */
interface DataServiceCorporateApi {

    /**
     * This method and sendServerOrder call different server operations with different request and
     * response models. Swapping one for the other changes both what is posted and how the reply is
     * decoded.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/SendClientOrderV4")
    suspend fun sendClientOrder(@Body request: SendClientOrderV4): SendClientOrderV4Response

    /**
     * The reply is decoded as a list, so a reply holding an empty array gives an empty list rather
     * than null.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetCasAlias")
    suspend fun getCasAlias(@Body request: CasAlias): List<CasAliasResponse>

    /**
     * The package comes back in a dedicated model. uploadSignedOrderPackages and
     * deleteOrderPackages address packages through their own request types rather than reusing
     * this one.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/DownloadOrderPackageV4")
    suspend fun downloadOrderPackage(@Body request: DownloadOrderPackageV4): DownloadOrderPackageV4Response

    /**
     * This one uploads orders without signatures. uploadPaymentSignedOrders and
     * uploadSignedOrderPackages are the separate endpoints that carry signed content.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/UploadOrdersV4")
    suspend fun uploadOrders(@Body request: UploadOrdersV4): UploadOrdersV4Response

    /**
     * GetOrderSignaturePreviewV4Response also decodes the reply of getOrderPackageSignatureList. A
     * change to that model alters how both endpoints are read.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetOrderSignaturePreviewV4")
    suspend fun getOrderSignaturePreview(@Body request: GetOrderSignaturePreviewV4): GetOrderSignaturePreviewV4Response

    /**
     * Like deleteUserOrderTemplate, updateUserOrderTemplate, addUserOrderTemplate,
     * sendOrderPackageToCore, updateFavoriteFlag and getDomesticPaymentCodeCodebook, this returns
     * ResponseBody instead of a dedicated response type. Giving any of them a model changes what its
     * callers receive.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/PersistOrderInOurSystemV4")
    suspend fun persistOrderInOurSystem(@Body request: PersistOrderInOurSystemV4): ResponseBody

    /**
     * The reply decodes into a dedicated model even though the operation reads as a yes/no check.
     * checkDomesticPaymentOrder, by contrast, decodes straight to Boolean.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/IsCreditorTemplateForPrincipalExist")
    suspend fun isCreditorTemplateForPrincipalExist(@Body request: IsCreditorTemplateForPrincipalExist): CreditorExistsResponse

    /**
     * Returns a dedicated ModifyOrderV4Response. The template-changing calls further down return
     * raw ResponseBody instead.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/ModifyOrderV4")
    suspend fun modifyOrder(@Body request: ModifyOrderV4): ModifyOrderV4Response

    /**
     * The method and request names drop the WithSingleDetail suffix that the path keeps. Only the
     * path string decides which server operation is called. updateUserOrderTemplate and
     * addUserOrderTemplate follow the same pattern.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/DeleteUserOrderTemplateWithSingleDetail")
    suspend fun deleteUserOrderTemplate(@Body request: DeleteUserOrderTemplate): ResponseBody

    /**
     * The authorization types arrive as a list, so a package can yield several entries or none.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetPackageAuthorizationTypeV4")
    suspend fun getPackageAuthorizationType(@Body request: GetPackageAuthorizationTypeV4): List<GetPackageAuthorizationTypeV4Response>

    /**
     * updateLimitOtp decodes into the same List<RemainingLimit> shape. This read and that update
     * therefore hand callers limit entries in one model, and a change to RemainingLimit affects
     * both.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetRemainingLimits")
    suspend fun getRemainingLimits(@Body request: GetRemainingLimits) : List<RemainingLimit>

    /**
     * Returns a single dedicated model. preposessEntityIdentifiersList, which shares the Preposess
     * prefix, returns a bare List<Int> instead.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/PreposessIdForOrderCreatingV4")
    suspend fun preposessIdForOrderCreating(@Body request: PreposessIdForOrderCreatingV4): PreposessIdForOrderCreatingV4Response

    /**
     * downloadOrdersForSigning is a separate operation with its own request and response types.
     * Creating and signing flows do not share a download model.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/DownloadOrdersForCreatingV4")
    suspend fun downloadOrdersForCreating(@Body request: DownloadOrdersForCreatingV4): DownloadOrdersForCreatingV4Response

    /**
     * The templates come back as a list of response models. The add, update and delete template
     * calls return only raw ResponseBody, so they hand back no GetUserOrderTemplateListResponse.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetUserOrderTemplateList")
    suspend fun getUserOrderTemplateList(@Body request: GetUserOrderTemplateList): List<GetUserOrderTemplateListResponse>

    @POST("Protected/Services/DataServiceCorporate.svc/UpdateUserOrderTemplateWithSingleDetail")
    suspend fun updateUserOrderTemplate(@Body request: UpdateUserOrderTemplateWithSingleDetail): ResponseBody

    /**
     * The path says GetUserContactData while the request type is GetContactDetails. Each contact
     * is decoded into a ContactDetails element of the returned list.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetUserContactData")
    suspend fun getUserContactData(@Body request: GetContactDetails): List<ContactDetails>

    /**
     * Orders and order packages are deleted through different endpoints. This one takes
     * DeleteOrdersV4; deleteOrderPackages takes DeleteOrderPackagesV4.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/DeleteOrdersV4")
    suspend fun deleteOrders(@Body request: DeleteOrdersV4) : DeleteOrdersV4Response

    /**
     * The body is converted straight to Boolean, so how it is read depends on the converter
     * factories registered on the Retrofit instance.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/CheckDomesticPaymentOrderSOG")
    suspend fun checkDomesticPaymentOrder(@Body request: CheckDomesticPaymentOrderSOG) : Boolean

    @POST("Protected/Services/DataServiceCorporate.svc/AddUserOrderTemplateWithSingleDetail")
    suspend fun addUserOrderTemplate(@Body request: AddUserOrderTemplateWithSingleDetail): ResponseBody

    /**
     * The reply is decoded into SendServerOrderV4Response, which is separate from the response
     * model of sendClientOrder.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/SendServerOrderV4")
    suspend fun sendServerOrder(@Body request: SendServerOrderV4): SendServerOrderV4Response

    /**
     * Although the path names a signature list, the reply is decoded into
     * GetOrderSignaturePreviewV4Response, not into a list type. The server must therefore answer
     * with the same object shape as getOrderSignaturePreview.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetOrderPackageSignatureList")
    suspend fun getOrderPackageSignatureList(@Body request: GetOrderPackageSignatureList) : GetOrderSignaturePreviewV4Response

    /**
     * Unlike persistOrderInOurSystem, which yields raw ResponseBody, this core-system variant
     * decodes its reply into a dedicated model.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/PersistOrderInCoreSystemV4")
    suspend fun persistOrderInCoreSystem(@Body request: PersistOrderInCoreSystemV4): PersistOrderInCoreSystemV4Response

    @POST("Protected/Services/DataServiceCorporate.svc/SendOrderPackageToCoreV4")
    suspend fun sendOrderPackageToCore(@Body request: SendOrderPackageToCoreV4): ResponseBody

    /**
     * This endpoint and uploadSignedOrderPackages both upload signed content. One takes orders and
     * the other order packages, and each has its own response model.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/UploadPaymentSignedOrdersV4")
    suspend fun uploadPaymentSignedOrders(@Body request: UploadPaymentSignedOrdersV4): UploadPaymentSignedOrdersV4Response

    /**
     * Named as an update, yet the method returns the resulting limits in the same list model that
     * getRemainingLimits uses.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/UpdateLimitOTPV4")
    suspend fun updateLimitOtp(@Body request: UpdateLimitOTPV4) : List<RemainingLimit>

    /**
     * Returns a plain list, so an empty array from the server reaches the caller as an empty list.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetServerOrdersV4")
    suspend fun getServerOrders(@Body request: GetServerOrdersV4): List<GetServerOrdersV4Response>

    /**
     * The path ends in UpdateFavoriteFlagSOG while the request type is ChangeIsFavoriteFlag. The
     * reply is left undecoded.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/UpdateFavoriteFlagSOG")
    suspend fun updateFavoriteFlag(@Body request: ChangeIsFavoriteFlag): ResponseBody

    @POST("Protected/Services/DataServiceCorporate.svc/DownloadOrdersForSigningV4")
    suspend fun downloadOrdersForSigning(@Body request: DownloadOrdersForSigningV4): DownloadOrdersForSigningV4Response

    /**
     * Returns bare integers instead of a model, so the reply must be an array of numbers for the
     * converter to decode it.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/PreposessEntityIdentifiersList")
    suspend fun preposessEntityIdentifiersList(@Body request: PreposessEntityIdentifiersList) : List<Int>

    /**
     * The counterpart of uploadSignedOrderPackages for orders rather than packages is
     * uploadPaymentSignedOrders.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/UploadSignedOrderPackagesV4")
    suspend fun uploadSignedOrderPackages(@Body request: UploadSignedOrderPackagesV4): UploadSignedOrderPackagesV4Response

    /**
     * The detail is typed as String rather than a model, so any structure inside it must be parsed
     * by whoever consumes it. Whether the raw body text or a decoded string value arrives depends
     * on which converter claims String first.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetOrderDetailV4")
    suspend fun getOrderDetail(@Body request: GetOrderDetailV4): String

    /**
     * Returns one CommissionData object for the whole request, not a list.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetCommissionForOrderSendingV4")
    suspend fun getCommissionForOrderSending(@Body request: GetCommissionForOrderSendingV4): CommissionData

    /**
     * The path ends in GetDomesticPaymentCodeCodebookSOG while the request type is
     * GetPaymentCodebook. The codebook is returned undecoded.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetDomesticPaymentCodeCodebookSOG")
    suspend fun getDomesticPaymentCodeCodebook(@Body request: GetPaymentCodebook) : ResponseBody

    /**
     * The method name and the path share the name GenerateQRSignatureRequest, which is also the
     * request type. The reply decodes into GenerateQRSignatureRequestResponse.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GenerateQRSignatureRequest")
    suspend fun generateQRSignatureRequest(@Body request: GenerateQRSignatureRequest): GenerateQRSignatureRequestResponse

    /**
     * Packages come back as a list of response models. Fetching one package by itself goes through
     * downloadOrderPackage instead.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetOrderPackagesV4")
    suspend fun getOrderPackages(@Body request: GetOrderPackagesV4): List<GetOrderPackagesV4Response>

    /**
     * The method is named as a getter, but the path and request model are
     * OrderPackageResetDatesV4, and the reply decodes into the matching response model.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/OrderPackageResetDatesV4")
    suspend fun getOrderPackageResetDates(@Body request: OrderPackageResetDatesV4): OrderPackageResetDatesV4Response

    /**
     * The counterpart to deleteOrders at package level. Each call has its own request and response
     * type.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/DeleteOrderPackagesV4")
    suspend fun deleteOrderPackages(@Body request: DeleteOrderPackagesV4): DeleteOrderPackagesV4Response

    /**
     * Returns strings, not binary content. No entry is turned into file bytes here; callers
     * receive whatever strings the converter produced.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetAccountTransactionPDFOSOG")
    suspend fun getAccountTransactionPdf(@Body request: GetAccountTransactionPDFOSOG): List<String>
}
