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
import p10.a_2
import p10.o_2
import net.jalvovia.a0_2

/**
 * Each member binds one Kotlin call to one operation under the same service path. The server sees
 * only the path string, never the function name. Functions can be renamed freely, but each string
 * must stay exact, including case and suffixes such as V4 and SOG. Every member is suspend, so
 * callers need a coroutine.
 */
interface DataServiceCorporateApi {

    @o_2("Protected/Services/DataServiceCorporate.svc/SendClientOrderV4")
    suspend fun sendClientOrder(@a_2 request: SendClientOrderV4): SendClientOrderV4Response

    @o_2("Protected/Services/DataServiceCorporate.svc/GetCasAlias")
    suspend fun getCasAlias(@a_2 request: CasAlias): List<CasAliasResponse>

    @o_2("Protected/Services/DataServiceCorporate.svc/DownloadOrderPackageV4")
    suspend fun downloadOrderPackage(@a_2 request: DownloadOrderPackageV4): DownloadOrderPackageV4Response

    @o_2("Protected/Services/DataServiceCorporate.svc/UploadOrdersV4")
    suspend fun uploadOrders(@a_2 request: UploadOrdersV4): UploadOrdersV4Response

    @o_2("Protected/Services/DataServiceCorporate.svc/GetOrderSignaturePreviewV4")
    suspend fun getOrderSignaturePreview(@a_2 request: GetOrderSignaturePreviewV4): GetOrderSignaturePreviewV4Response

    /**
     * Like deleteUserOrderTemplate, updateUserOrderTemplate, addUserOrderTemplate,
     * sendOrderPackageToCore, updateFavoriteFlag and getDomesticPaymentCodeCodebook, this returns
     * a0_2 instead of a dedicated response type. Giving any of them a model changes what its
     * callers receive.
     */
    @o_2("Protected/Services/DataServiceCorporate.svc/PersistOrderInOurSystemV4")
    suspend fun persistOrderInOurSystem(@a_2 request: PersistOrderInOurSystemV4): a0_2

    @o_2("Protected/Services/DataServiceCorporate.svc/IsCreditorTemplateForPrincipalExist")
    suspend fun isCreditorTemplateForPrincipalExist(@a_2 request: IsCreditorTemplateForPrincipalExist): CreditorExistsResponse

    @o_2("Protected/Services/DataServiceCorporate.svc/ModifyOrderV4")
    suspend fun modifyOrder(@a_2 request: ModifyOrderV4): ModifyOrderV4Response

    /**
     * The Kotlin name drops "WithSingleDetail" from the path. The request type is
     * DeleteUserOrderTemplate, while the add and update calls use the WithSingleDetail request
     * types.
     */
    @o_2("Protected/Services/DataServiceCorporate.svc/DeleteUserOrderTemplateWithSingleDetail")
    suspend fun deleteUserOrderTemplate(@a_2 request: DeleteUserOrderTemplate): a0_2

    @o_2("Protected/Services/DataServiceCorporate.svc/GetPackageAuthorizationTypeV4")
    suspend fun getPackageAuthorizationType(@a_2 request: GetPackageAuthorizationTypeV4): List<GetPackageAuthorizationTypeV4Response>

    @o_2("Protected/Services/DataServiceCorporate.svc/GetRemainingLimits")
    suspend fun getRemainingLimits(@a_2 request: GetRemainingLimits) : List<RemainingLimit>

    @o_2("Protected/Services/DataServiceCorporate.svc/PreposessIdForOrderCreatingV4")
    suspend fun preposessIdForOrderCreating(@a_2 request: PreposessIdForOrderCreatingV4): PreposessIdForOrderCreatingV4Response

    @o_2("Protected/Services/DataServiceCorporate.svc/DownloadOrdersForCreatingV4")
    suspend fun downloadOrdersForCreating(@a_2 request: DownloadOrdersForCreatingV4): DownloadOrdersForCreatingV4Response

    @o_2("Protected/Services/DataServiceCorporate.svc/GetUserOrderTemplateList")
    suspend fun getUserOrderTemplateList(@a_2 request: GetUserOrderTemplateList): List<GetUserOrderTemplateListResponse>

    @o_2("Protected/Services/DataServiceCorporate.svc/UpdateUserOrderTemplateWithSingleDetail")
    suspend fun updateUserOrderTemplate(@a_2 request: UpdateUserOrderTemplateWithSingleDetail): a0_2

    /**
     * The path is GetUserContactData, but the request type is GetContactDetails. The result is a
     * list of ContactDetails, not a single object.
     */
    @o_2("Protected/Services/DataServiceCorporate.svc/GetUserContactData")
    suspend fun getUserContactData(@a_2 request: GetContactDetails): List<ContactDetails>

    @o_2("Protected/Services/DataServiceCorporate.svc/DeleteOrdersV4")
    suspend fun deleteOrders(@a_2 request: DeleteOrdersV4) : DeleteOrdersV4Response

    /**
     * The result is a bare Boolean rather than a wrapper object, so the whole response must decode
     * to a single boolean value.
     */
    @o_2("Protected/Services/DataServiceCorporate.svc/CheckDomesticPaymentOrderSOG")
    suspend fun checkDomesticPaymentOrder(@a_2 request: CheckDomesticPaymentOrderSOG) : Boolean

    @o_2("Protected/Services/DataServiceCorporate.svc/AddUserOrderTemplateWithSingleDetail")
    suspend fun addUserOrderTemplate(@a_2 request: AddUserOrderTemplateWithSingleDetail): a0_2

    @o_2("Protected/Services/DataServiceCorporate.svc/SendServerOrderV4")
    suspend fun sendServerOrder(@a_2 request: SendServerOrderV4): SendServerOrderV4Response

    /**
     * This reuses GetOrderSignaturePreviewV4Response, the same type getOrderSignaturePreview
     * returns. Changing that model changes how both endpoints are decoded.
     */
    @o_2("Protected/Services/DataServiceCorporate.svc/GetOrderPackageSignatureList")
    suspend fun getOrderPackageSignatureList(@a_2 request: GetOrderPackageSignatureList) : GetOrderSignaturePreviewV4Response

    @o_2("Protected/Services/DataServiceCorporate.svc/PersistOrderInCoreSystemV4")
    suspend fun persistOrderInCoreSystem(@a_2 request: PersistOrderInCoreSystemV4): PersistOrderInCoreSystemV4Response

    @o_2("Protected/Services/DataServiceCorporate.svc/SendOrderPackageToCoreV4")
    suspend fun sendOrderPackageToCore(@a_2 request: SendOrderPackageToCoreV4): a0_2

    @o_2("Protected/Services/DataServiceCorporate.svc/UploadPaymentSignedOrdersV4")
    suspend fun uploadPaymentSignedOrders(@a_2 request: UploadPaymentSignedOrdersV4): UploadPaymentSignedOrdersV4Response

    /**
     * This returns the same List<RemainingLimit> shape as getRemainingLimits, so one handler can
     * serve both results.
     */
    @o_2("Protected/Services/DataServiceCorporate.svc/UpdateLimitOTPV4")
    suspend fun updateLimitOtp(@a_2 request: UpdateLimitOTPV4) : List<RemainingLimit>

    @o_2("Protected/Services/DataServiceCorporate.svc/GetServerOrdersV4")
    suspend fun getServerOrders(@a_2 request: GetServerOrdersV4): List<GetServerOrdersV4Response>

    /**
     * The path ends in SOG while the function name and the request type ChangeIsFavoriteFlag do
     * not.
     */
    @o_2("Protected/Services/DataServiceCorporate.svc/UpdateFavoriteFlagSOG")
    suspend fun updateFavoriteFlag(@a_2 request: ChangeIsFavoriteFlag): a0_2

    @o_2("Protected/Services/DataServiceCorporate.svc/DownloadOrdersForSigningV4")
    suspend fun downloadOrdersForSigning(@a_2 request: DownloadOrdersForSigningV4): DownloadOrdersForSigningV4Response

    /**
     * The result is a plain List<Int> with no wrapper, so the response must be a bare array of
     * integers.
     */
    @o_2("Protected/Services/DataServiceCorporate.svc/PreposessEntityIdentifiersList")
    suspend fun preposessEntityIdentifiersList(@a_2 request: PreposessEntityIdentifiersList) : List<Int>

    @o_2("Protected/Services/DataServiceCorporate.svc/UploadSignedOrderPackagesV4")
    suspend fun uploadSignedOrderPackages(@a_2 request: UploadSignedOrderPackagesV4): UploadSignedOrderPackagesV4Response

    /**
     * The detail comes back as a String, not a model. Any structure inside it is left for the
     * caller to parse.
     */
    @o_2("Protected/Services/DataServiceCorporate.svc/GetOrderDetailV4")
    suspend fun getOrderDetail(@a_2 request: GetOrderDetailV4): String

    @o_2("Protected/Services/DataServiceCorporate.svc/GetCommissionForOrderSendingV4")
    suspend fun getCommissionForOrderSending(@a_2 request: GetCommissionForOrderSendingV4): CommissionData

    /**
     * The path ends in SOG. The request type GetPaymentCodebook and the function name differ from
     * the path wording.
     */
    @o_2("Protected/Services/DataServiceCorporate.svc/GetDomesticPaymentCodeCodebookSOG")
    suspend fun getDomesticPaymentCodeCodebook(@a_2 request: GetPaymentCodebook) : a0_2

    @o_2("Protected/Services/DataServiceCorporate.svc/GenerateQRSignatureRequest")
    suspend fun generateQRSignatureRequest(@a_2 request: GenerateQRSignatureRequest): GenerateQRSignatureRequestResponse

    @o_2("Protected/Services/DataServiceCorporate.svc/GetOrderPackagesV4")
    suspend fun getOrderPackages(@a_2 request: GetOrderPackagesV4): List<GetOrderPackagesV4Response>

    /**
     * The function is named get..., but the path has no Get prefix. Search by the path string, not
     * the function name, when matching it to the server.
     */
    @o_2("Protected/Services/DataServiceCorporate.svc/OrderPackageResetDatesV4")
    suspend fun getOrderPackageResetDates(@a_2 request: OrderPackageResetDatesV4): OrderPackageResetDatesV4Response

    @o_2("Protected/Services/DataServiceCorporate.svc/DeleteOrderPackagesV4")
    suspend fun deleteOrderPackages(@a_2 request: DeleteOrderPackagesV4): DeleteOrderPackagesV4Response

    /**
     * The result is a List<String> rather than a model. Decoding each element is left to the
     * caller.
     */
    @o_2("Protected/Services/DataServiceCorporate.svc/GetAccountTransactionPDFOSOG")
    suspend fun getAccountTransactionPdf(@a_2 request: GetAccountTransactionPDFOSOG): List<String>
}
