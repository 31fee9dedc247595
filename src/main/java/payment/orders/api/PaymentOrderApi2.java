/*
 * Declares the network-facing operations for payment orders, order packages, signatures, limits,
 * codebooks, contacts and user order templates, as one interface with no state and no default
 * bodies. Every method takes a single request model and delivers its outcome wrapped in
 * DataResource, using the Kotlin coroutine convention of a trailing Continuation parameter and an
 * Object return. Most payloads come from the remote response model package. The exceptions are
 * persistOrderInOurSystem, whose PersistOrderResult lives in app.orders.data, and a few calls that
 * yield a plain String, Boolean, Integer or String list, or an okhttp3 ResponseBody. Nothing
 * declared here orders the calls or links one call's output to the next request, so that
 * sequencing belongs to callers and implementations.
 */
package payment.orders.api;

import com.seldedex.holos.data.common.DataResource;

import app.orders.data.PersistOrderResult;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.AddUserOrderTemplateWithSingleDetail;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.CasAlias;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.ChangeIsFavoriteFlag;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.CheckDomesticPaymentOrderSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.DeleteOrderPackagesV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.DeleteOrdersV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.DeleteUserOrderTemplate;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.DownloadOrderPackageV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.DownloadOrdersForCreatingV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.DownloadOrdersForSigningV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GenerateQRSignatureRequest;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetAccountTransactionPDFOSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetCommissionForOrderSendingV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetContactDetails;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetOrderDetailV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetOrderPackageSignatureList;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetOrderPackagesV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetOrderSignaturePreviewV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetPackageAuthorizationTypeV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetPaymentCodebook;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetRemainingLimits;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetServerOrdersV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetUserOrderTemplateList;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.IsCreditorTemplateForPrincipalExist;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.ModifyOrderV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.OrderPackageResetDatesV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.PersistOrderInCoreSystemV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.PersistOrderInOurSystemV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.PreposessEntityIdentifiersList;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.PreposessIdForOrderCreatingV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.SendClientOrderV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.SendOrderPackageToCoreV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.SendServerOrderV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.UpdateLimitOTPV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.UpdateUserOrderTemplateWithSingleDetail;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.UploadOrdersV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.UploadPaymentSignedOrdersV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.UploadSignedOrderPackagesV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CasAliasResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.ContactDetails;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CreditorExistsResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.DeleteOrderPackagesV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.DeleteOrdersV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.DownloadOrderPackageV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.DownloadOrdersForCreatingV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.DownloadOrdersForSigningV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GenerateQRSignatureRequestResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderPackagesV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderSignaturePreviewV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetPackageAuthorizationTypeV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetServerOrdersV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.ModifyOrderV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.OrderPackageResetDatesV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PaymentCode;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PersistOrderInCoreSystemV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PreposessIdForOrderCreatingV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.RemainingLimit;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.SendClientOrderV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.SendServerOrderV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UploadOrdersV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UploadPaymentSignedOrdersV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UploadSignedOrderPackagesV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

/**
 * Kotlin callers see each method as a suspend function. A Java implementer either returns the
 * DataResource directly or returns the coroutine suspension marker and resumes the continuation
 * with the DataResource later, but never does both for one call.
 */
public interface PaymentOrderApi2 {

    /**
     * The ? super bound on the continuation lets a caller pass a continuation declared for a
     * broader type, such as Object. The implementation still resumes it with a DataResource of
     * DownloadOrdersForCreatingV4Response.
     */
    Object downloadOrdersForCreating(DownloadOrdersForCreatingV4 request, Continuation<? super DataResource<DownloadOrdersForCreatingV4Response>> continuation);

    /**
     * Shaped like downloadOrdersForCreating but with its own request and response types, so the
     * compiler rejects passing one call's request or response where the other's is expected.
     */
    Object downloadOrdersForSigning(DownloadOrdersForSigningV4 request, Continuation<? super DataResource<DownloadOrdersForSigningV4Response>> continuation);

    /**
     * The detail arrives as a String rather than a typed model, so any parsing or validation of
     * its contents falls to the caller.
     */
    Object getOrderDetail(GetOrderDetailV4 request, Continuation<? super DataResource<String>> continuation);

    /**
     * Yields one CommissionData value for the request rather than a list, so a caller that needs
     * commissions for several orders issues several calls or builds one request covering them.
     */
    Object getCommissionForOrderSending(GetCommissionForOrderSendingV4 request, Continuation<? super DataResource<CommissionData>> continuation);

    /**
     * Returns a dedicated response model. This interface does not fix how its content feeds later
     * requests such as the persist calls below.
     */
    Object preposessIdForOrderCreating(PreposessIdForOrderCreatingV4 request, Continuation<? super DataResource<PreposessIdForOrderCreatingV4Response>> continuation);

    /**
     * Unlike its neighbours, the payload type PersistOrderResult comes from app.orders.data rather
     * than the remote response models, so its shape is defined outside the request and response
     * model packages.
     */
    Object persistOrderInOurSystem(PersistOrderInOurSystemV4 request, Continuation<? super DataResource<PersistOrderResult>> continuation);

    /**
     * The payload is a list of Integer. The ? extends List bound lets an implementation supply any
     * List subtype, so callers should rely only on the List interface and not on a concrete class.
     */
    Object preposessEntityIdentifiers(PreposessEntityIdentifiersList request, Continuation<? super DataResource<? extends List<Integer>>> continuation);

    /**
     * Returns a typed response model, in contrast to sendOrderPackageToCore just below, whose
     * payload is a raw ResponseBody.
     */
    Object persistOrderInCoreSystem(PersistOrderInCoreSystemV4 request, Continuation<? super DataResource<PersistOrderInCoreSystemV4Response>> continuation);

    /**
     * The payload type ResponseBody is shared with changeIsFavoriteFlag and with the template update and
     * delete calls. It is bounded with ? extends, so an implementation may deliver any subtype,
     * and callers can rely only on what ResponseBody itself declares.
     */
    Object sendOrderPackageToCore(SendOrderPackageToCoreV4 request, Continuation<? super DataResource<? extends ResponseBody>> continuation);

    /**
     * Uploads signed orders and answers with a single typed response. The package-level
     * counterpart with its own request and response types is uploadSignedOrderPackages.
     */
    Object uploadPaymentSignedOrders(UploadPaymentSignedOrdersV4 request, Continuation<? super DataResource<UploadPaymentSignedOrdersV4Response>> continuation);

    /**
     * The payload holds one GetServerOrdersV4Response per element. An empty list is a valid value
     * of this type, so callers that index into it must check the size first.
     */
    Object getServerOrders(GetServerOrdersV4 request, Continuation<? super DataResource<? extends List<GetServerOrdersV4Response>>> continuation);

    /**
     * The package-level counterpart of uploadPaymentSignedOrders. Its request and response types
     * differ, so the two cannot be swapped.
     */
    Object uploadSignedOrderPackages(UploadSignedOrderPackagesV4 request, Continuation<? super DataResource<UploadSignedOrderPackagesV4Response>> continuation);

    /**
     * The request model is named GenerateQRSignatureRequest, without the V4 suffix most order
     * calls carry, and the response type name ends in RequestResponse.
     */
    Object generateQrSignature(GenerateQRSignatureRequest request, Continuation<? super DataResource<GenerateQRSignatureRequestResponse>> continuation);

    /**
     * Yields a list with one GetOrderPackagesV4Response per element. Callers should handle an
     * empty list as well as a populated one.
     */
    Object getOrderPackages(GetOrderPackagesV4 request, Continuation<? super DataResource<? extends List<GetOrderPackagesV4Response>>> continuation);

    /**
     * Returns a single DownloadOrderPackageV4Response for the package the request identifies,
     * unlike getOrderPackages, which returns a list.
     */
    Object downloadOrderPackage(DownloadOrderPackageV4 request, Continuation<? super DataResource<DownloadOrderPackageV4Response>> continuation);

    /**
     * Shares GetOrderSignaturePreviewV4Response with getOrderSignaturePreview, so changing that
     * model affects both the package signature list and the single-order preview.
     */
    Object getOrderPackageSignatureList(GetOrderPackageSignatureList request, Continuation<? super DataResource<GetOrderSignaturePreviewV4Response>> continuation);

    /**
     * Takes its own request type but yields the same response model as
     * getOrderPackageSignatureList, so one handler can process either result.
     */
    Object getOrderSignaturePreview(GetOrderSignaturePreviewV4 request, Continuation<? super DataResource<GetOrderSignaturePreviewV4Response>> continuation);

    /**
     * Answers with DeleteOrdersV4Response. The package-level removal is deleteOrderPackages, which
     * has separate request and response types.
     */
    Object deleteOrders(DeleteOrdersV4 request, Continuation<? super DataResource<DeleteOrdersV4Response>> continuation);

    /**
     * Returns a ModifyOrderV4Response model rather than a bare status, so callers read the result
     * of the change from that model.
     */
    Object modifyOrder(ModifyOrderV4 request, Continuation<? super DataResource<ModifyOrderV4Response>> continuation);

    /**
     * The client and server send calls differ only in their request and response types. Each
     * response type is bound to its own request at compile time.
     */
    Object sendClientOrder(SendClientOrderV4 request, Continuation<? super DataResource<SendClientOrderV4Response>> continuation);

    /**
     * The server-side counterpart of sendClientOrder, answering with SendServerOrderV4Response.
     */
    Object sendServerOrder(SendServerOrderV4 request, Continuation<? super DataResource<SendServerOrderV4Response>> continuation);

    /**
     * Yields a single UploadOrdersV4Response for the whole request, not one response per uploaded
     * order.
     */
    Object uploadOrders(UploadOrdersV4 request, Continuation<? super DataResource<UploadOrdersV4Response>> continuation);

    /**
     * The plural name matches the list payload, which holds one
     * GetPackageAuthorizationTypeV4Response per element.
     */
    Object getPackageAuthorizationTypes(GetPackageAuthorizationTypeV4 request, Continuation<? super DataResource<? extends List<GetPackageAuthorizationTypeV4Response>>> continuation);

    /**
     * Uses the same payload type as updateLimitOtp, so code that consumes a RemainingLimit list
     * can take the result of either call.
     */
    Object getRemainingLimits(GetRemainingLimits request, Continuation<? super DataResource<? extends List<RemainingLimit>>> continuation);

    /**
     * Responds with a RemainingLimit list, the same type getRemainingLimits yields, rather than a
     * separate status model.
     */
    Object updateLimitOtp(UpdateLimitOTPV4 request, Continuation<? super DataResource<? extends List<RemainingLimit>>> continuation);

    /**
     * Answers with OrderPackageResetDatesV4Response. The method name reverses the word order of
     * the request type, which is OrderPackageResetDatesV4.
     */
    Object resetOrderPackageDates(OrderPackageResetDatesV4 request, Continuation<? super DataResource<OrderPackageResetDatesV4Response>> continuation);

    /**
     * Returns DeleteOrderPackagesV4Response, distinct from the response type of deleteOrders.
     */
    Object deleteOrderPackages(DeleteOrderPackagesV4 request, Continuation<? super DataResource<DeleteOrderPackagesV4Response>> continuation);

    /**
     * Yields the codebook as a list of PaymentCode entries, which may be empty.
     */
    Object getPaymentCodebook(GetPaymentCodebook request, Continuation<? super DataResource<? extends List<PaymentCode>>> continuation);

    /**
     * Boolean is boxed because generic type arguments cannot be primitive. Unboxing the wrapped
     * value in Java without a null check throws NullPointerException if that value is null.
     */
    Object checkDomesticPaymentOrder(CheckDomesticPaymentOrderSOG request, Continuation<? super DataResource<Boolean>> continuation);

    /**
     * An okhttp3 ResponseBody is a one-shot stream. Its content can be read only once, and the
     * body should be closed after use so that its underlying connection resources are released.
     */
    Object changeIsFavoriteFlag(ChangeIsFavoriteFlag request, Continuation<? super DataResource<? extends ResponseBody>> continuation);

    /**
     * The payload holds one ContactDetails per element. The ? extends bound means callers should
     * rely only on the List interface.
     */
    Object getContactDetails(GetContactDetails request, Continuation<? super DataResource<? extends List<ContactDetails>>> continuation);

    /**
     * Yields a list of String rather than binary data, so any decoding of the PDF content is left
     * to the caller.
     */
    Object getAccountTransactionPdf(GetAccountTransactionPDFOSOG request, Continuation<? super DataResource<? extends List<String>>> continuation);

    /**
     * Returns one CasAliasResponse per element for the single CasAlias request. The list may be
     * empty.
     */
    Object getCasAliases(CasAlias request, Continuation<? super DataResource<? extends List<CasAliasResponse>>> continuation);

    // -----
    // Payment Order Templates
    // ------

    /**
     * Checks whether a creditor template exists for the given principal.
     */
    Object isCreditorTemplateForPrincipalExist(IsCreditorTemplateForPrincipalExist request,
                                               Continuation<? super DataResource<CreditorExistsResponse>> continuation);

    /**
     * Returns a list all templates for user.
     */
    Object getUserOrderTemplateList(GetUserOrderTemplateList request, Continuation<? super DataResource<? extends List<UserOrderTemplate>>> continuation);

    /**
     * Updates a User OrderTemplate with the new details.
     */
    Object updateUserOrderTemplate(UpdateUserOrderTemplateWithSingleDetail request,
                                   Continuation<? super DataResource<? extends ResponseBody>> continuation);

    /**
     * Deletes a User OrderTemplate.
     */
    Object deleteUserOrderTemplate(DeleteUserOrderTemplate request, Continuation<? super DataResource<? extends ResponseBody>> continuation);

    /**
     * Adds a new user order template with a single detail.
     */
    Object addUserOrderTemplate(AddUserOrderTemplateWithSingleDetail request, Continuation<? super DataResource<String>> continuation);

}
