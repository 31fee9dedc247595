/*
 * Declares the remote calls for payment orders, order packages, user templates, limits and
 * codebooks, each taking one request model and producing one result. Every method is a Kotlin
 * suspend function as seen from Java: the caller passes a Continuation, and the returned Object is
 * either the finished result or the coroutine suspension marker, in which case the result or
 * failure arrives later through that continuation. The interface holds no state and fixes no order
 * of calls, so any sequencing between calls is left to implementations and callers.
 */
package app.payments.network;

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

import app.orders.data.PersistOrderResult;
import kotlin.coroutines.Continuation;
import okhttp3.ResponseBody;

import java.io.Serializable;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate;
import java.util.List;

import org.json.JSONException;

/**
 * A Java caller must treat each returned Object as either a value of the type bound by the
 * continuation or the suspension marker, so casting it without first checking for the marker is
 * not valid.
 */
public interface OrdersRemoteApi {
    /**
     * The `? super` wildcard here and on every other method lets a caller pass a continuation
     * typed to a supertype of the result, such as `Continuation<Object>`.
     */
    Object sendClientOrder(SendClientOrderV4 request, Continuation<? super SendClientOrderV4Response> continuation);

    /**
     * Resumes with a list rather than one alias response, so callers must handle any size,
     * including an empty list, without assuming a single entry.
     */
    Object getCasAliases(CasAlias request, Continuation<? super List<CasAliasResponse>> continuation);

    /**
     * Resumes with a single package response, unlike getOrderPackages, which resumes with a list
     * of package responses.
     */
    Object downloadOrderPackage(DownloadOrderPackageV4 request, Continuation<? super DownloadOrderPackageV4Response> continuation);

    Object uploadOrders(UploadOrdersV4 request, Continuation<? super UploadOrdersV4Response> continuation);

    /**
     * Shares its response type with getOrderSignaturePreview's sibling getOrderPackageSignatures,
     * so code that reads a signature preview can take the result of either call.
     */
    Object getOrderSignaturePreview(GetOrderSignaturePreviewV4 request, Continuation<? super GetOrderSignaturePreviewV4Response> continuation);

    /**
     * This is the only method here that declares a checked exception, so Java callers must catch
     * or rethrow JSONException. Its result type also comes from the orders data package rather
     * than the response model package that most other calls use.
     */
    Object persistOrderInOurSystem(PersistOrderInOurSystemV4 request, Continuation<? super PersistOrderResult> continuation) throws JSONException;

    /**
     * Resumes with a response object rather than a plain Boolean, in contrast to
     * checkDomesticPaymentOrder.
     */
    Object checkCreditorTemplateExists(IsCreditorTemplateForPrincipalExist request, Continuation<? super CreditorExistsResponse> continuation);

    Object modifyOrder(ModifyOrderV4 request, Continuation<? super ModifyOrderV4Response> continuation);

    /**
     * Resumes with a raw OkHttp ResponseBody. Whoever receives it owns it and must close it after
     * reading, or the underlying connection is not released.
     */
    Object deleteUserOrderTemplate(DeleteUserOrderTemplate request, Continuation<? super ResponseBody> continuation);

    /**
     * Resumes with a list of authorization-type responses, which can be empty.
     */
    Object getPackageAuthorizationTypes(GetPackageAuthorizationTypeV4 request, Continuation<? super List<GetPackageAuthorizationTypeV4Response>> continuation);

    /**
     * Resumes with the same `List<RemainingLimit>` type as updateLimitOtp, so one consumer can
     * handle the results of both calls.
     */
    Object getRemainingLimits(GetRemainingLimits request, Continuation<? super List<RemainingLimit>> continuation);

    /**
     * Resumes with a single response object, whereas preposessEntityIdentifiers resumes with a
     * bare list of Integer values.
     */
    Object preposessIdForOrderCreating(PreposessIdForOrderCreatingV4 request, Continuation<? super PreposessIdForOrderCreatingV4Response> continuation);

    /**
     * Uses its own request and response types, separate from downloadOrdersForSigning, so results
     * from the two download calls cannot be swapped.
     */
    Object downloadOrdersForCreating(DownloadOrdersForCreatingV4 request, Continuation<? super DownloadOrdersForCreatingV4Response> continuation);

    /**
     * Resumes with the user's order templates.
     */
    Object getUserOrderTemplates(GetUserOrderTemplateList request, Continuation<? super List<UserOrderTemplate>> continuation);

    /**
     * Returns a ResponseBody, as deleteUserOrderTemplate does, so the same rule applies: the
     * receiver must close it after reading.
     */
    Object updateUserOrderTemplate(UpdateUserOrderTemplateWithSingleDetail request, Continuation<? super ResponseBody> continuation);

    /**
     * Resumes with a list, so a lookup that finds nothing may yield an empty list, not a single
     * object.
     */
    Object getContactDetails(GetContactDetails request, Continuation<? super List<ContactDetails>> continuation);

    /**
     * Deletes at the order level with its own request and response types, apart from
     * deleteOrderPackages.
     */
    Object deleteOrders(DeleteOrdersV4 request, Continuation<? super DeleteOrdersV4Response> continuation);

    /**
     * Resumes with a boxed Boolean. A Java caller reading the raw Object result must rule out the
     * suspension marker before casting it to Boolean.
     */
    Object checkDomesticPaymentOrder(CheckDomesticPaymentOrderSOG request, Continuation<? super Boolean> continuation);

    /**
     * Resumes with a String, whereas updateUserOrderTemplate and deleteUserOrderTemplate resume
     * with a ResponseBody, so the three template writes return their results in different forms.
     */
    Object addUserOrderTemplate(AddUserOrderTemplateWithSingleDetail request, Continuation<? super String> continuation);

    /**
     * Has request and response types separate from sendClientOrder, so the two send paths cannot
     * share a result handler without conversion.
     */
    Object sendServerOrder(SendServerOrderV4 request, Continuation<? super SendServerOrderV4Response> continuation);

    /**
     * Resumes with GetOrderSignaturePreviewV4Response, the same type that getOrderSignaturePreview
     * produces.
     */
    Object getOrderPackageSignatures(GetOrderPackageSignatureList request, Continuation<? super GetOrderSignaturePreviewV4Response> continuation);

    /**
     * Declares no checked exception, unlike persistOrderInOurSystem, and resumes with its own
     * response model rather than PersistOrderResult.
     */
    Object persistOrderInCoreSystem(PersistOrderInCoreSystemV4 request, Continuation<? super PersistOrderInCoreSystemV4Response> continuation);

    /**
     * Resumes with a raw ResponseBody, which the receiver must close once it has been read.
     */
    Object sendOrderPackageToCore(SendOrderPackageToCoreV4 request, Continuation<? super ResponseBody> continuation);

    /**
     * Uploads signed payment orders, with request and response types distinct from
     * uploadSignedOrderPackages.
     */
    Object uploadPaymentSignedOrders(UploadPaymentSignedOrdersV4 request, Continuation<? super UploadPaymentSignedOrdersV4Response> continuation);

    /**
     * Resumes with a list of remaining limits of the same type that getRemainingLimits produces.
     */
    Object updateLimitOtp(UpdateLimitOTPV4 request, Continuation<? super List<RemainingLimit>> continuation);

    /**
     * Resumes with a list of server-order responses, which can be empty.
     */
    Object getServerOrders(GetServerOrdersV4 request, Continuation<? super List<GetServerOrdersV4Response>> continuation);

    /**
     * Resumes with a raw ResponseBody that the receiver must close, even when the body is not
     * read.
     */
    Object changeIsFavoriteFlag(ChangeIsFavoriteFlag request, Continuation<? super ResponseBody> continuation);

    /**
     * Has its own response type, distinct from downloadOrdersForCreating.
     */
    Object downloadOrdersForSigning(DownloadOrdersForSigningV4 request, Continuation<? super DownloadOrdersForSigningV4Response> continuation);

    /**
     * Resumes with boxed Integer elements, so unboxing one to int throws NullPointerException if
     * that element is null.
     */
    Object preposessEntityIdentifiers(PreposessEntityIdentifiersList request, Continuation<? super List<Integer>> continuation);

    /**
     * Works on signed packages rather than the individual orders handled by
     * uploadPaymentSignedOrders.
     */
    Object uploadSignedOrderPackages(UploadSignedOrderPackagesV4 request, Continuation<? super UploadSignedOrderPackagesV4Response> continuation);

    /**
     * Resumes with a plain String rather than a model object, so any parsing into structured
     * detail is left to the caller.
     */
    Object getOrderDetail(GetOrderDetailV4 request, Continuation<? super String> continuation);

    /**
     * Resumes with a single CommissionData object for the request that was sent.
     */
    Object getCommissionForOrderSending(GetCommissionForOrderSendingV4 request, Continuation<? super CommissionData> continuation);

    /**
     * Resumes with a list of payment codes, which can be empty.
     */
    Object getPaymentCodebook(GetPaymentCodebook request, Continuation<? super List<PaymentCode>> continuation);

    Object generateQrSignatureRequest(GenerateQRSignatureRequest request, Continuation<? super GenerateQRSignatureRequestResponse> continuation);

    /**
     * Resumes with a list of package responses, whereas downloadOrderPackage resumes with a single
     * package.
     */
    Object getOrderPackages(GetOrderPackagesV4 request, Continuation<? super List<GetOrderPackagesV4Response>> continuation);

    Object resetOrderPackageDates(OrderPackageResetDatesV4 request, Continuation<? super OrderPackageResetDatesV4Response> continuation);

    /**
     * Deletes whole packages, with request and response types separate from deleteOrders.
     */
    Object deleteOrderPackages(DeleteOrderPackagesV4 request, Continuation<? super DeleteOrderPackagesV4Response> continuation);

    /**
     * Resumes with a list of strings rather than a single response body, so callers must handle
     * each element and an empty list.
     */
    Object getAccountTransactionPdf(GetAccountTransactionPDFOSOG request, Continuation<? super List<String>> continuation);
}
