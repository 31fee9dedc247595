/*
 * Declares the remote calls for the tallaVan feature: codebook lookups, authorized-account
 * queries, commission and payment-type checks, QR signature and XML generation, document upload
 * and preview, order templates, and order preparation and sending. Every method takes one request
 * model and reports its typed outcome through a Continuation whose type argument names the result,
 * while the declared return type is only Object. Most results are tallaVan response models, but
 * the template, payment-code and core-order calls reuse models from the payments packages, so
 * changes there also change this contract. The interface itself enforces no order of calls and
 * holds no shared state.
 */
package app.bririnia;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.AddUserOrderTemplateWithSingleDetail;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.CheckQuariTiaOrder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.CheckTypeOfPaymentSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GenerateQRSignatureRequest;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GenerateXmlEntityDictionaryDocument;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetAuthorizedAccountsForFRNPayments;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetAuthorizedAccountsForQuariTiaCommision;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetAuthorizedAccountsForOrderForeignPreview;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetBankDetailsByIBAN;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetCommissionForOrderSendingV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetCorporatePaymentInstrumentCodebook;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetCountriesCodebook;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetCurrencyCodeCodebook;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetExcellDetailsSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetForeignManagedOrders;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetQuariTiaCodeCodebook;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetSpecialMarkCodebook;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetSwiftConfirmationSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetUploadedOrderDocumentsPreview;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.PreposessIdForOrderCreatingV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.SendClientOrderV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.UploadDocumentsV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GenerateQRSignatureRequestResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GenerateXmlEntityDictionaryDocumentResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetAuthorizedAccountsForFRNPaymentsResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetAuthorizedAccountsForQuariTiaCommisionResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetAuthorizedAccountsForOrderForeignPreviewResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetBankDetailsByIBANResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCommissionForOrderSendingV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCorporatePaymentInstrumentCodebookResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCountriesCodebookResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCurrencyCodeCodebookResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetExcellDetailsSOGResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetForeignManagedOrdersResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetSpecialMarkCodebookResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetSwiftConfirmationResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetUploadedOrderDocumentsPreviewResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.PreposessIdForOrderCreatingV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.SendClientOrderV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.UploadDocumentsV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request.GetOrderFromCOREByTransactionIDV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.GetOrderFromCOREByTransactionIDV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetUserOrderTemplateList;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PaymentCode;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate;

import java.util.List;

import coroutines.Continuation;

/**
 * The ? super bound on each continuation lets a caller pass a continuation typed to any supertype
 * of the result, for example Continuation<Object>, so one generic continuation can serve several
 * of these calls.
 */
public interface TallaVanRemoteSource {
    /**
     * Delivers a bare String rather than a response model, so the caller gets no structured fields
     * back after adding the template.
     */
    Object addUserOrderTemplateWithSingleDetail(AddUserOrderTemplateWithSingleDetail addUserOrderTemplateWithSingleDetail,
                                                Continuation<? super String> continuation);

    /**
     * The only call whose outcome is a Boolean, so callers branch on the value directly instead of
     * reading fields from a response object.
     */
    Object checkQuariTiaOrder(CheckQuariTiaOrder checkQuariTiaOrder,
                                    Continuation<? super Boolean> continuation);

    /**
     * Like the template call, this reports a plain String, so whatever distinguishes one outcome
     * from another is carried in the text itself.
     */
    Object checkTypeOfPaymentSog(CheckTypeOfPaymentSOG checkTypeOfPaymentSOG,
                                 Continuation<? super String> continuation);

    /**
     * Yields one response object rather than a list. The response type keeps the full request
     * class name as its stem, which is why it ends in RequestResponse.
     */
    Object generateQrSignatureRequest(GenerateQRSignatureRequest generateQRSignatureRequest,
                                      Continuation<? super GenerateQRSignatureRequestResponse> continuation);

    /**
     * Yields a single response object built from the GenerateXmlEntityDictionaryDocument request.
     */
    Object generateXmlEntityDictionaryDocument(GenerateXmlEntityDictionaryDocument generateXmlEntityDictionaryDocument,
                                               Continuation<? super GenerateXmlEntityDictionaryDocumentResponse> continuation);

    /**
     * Returns a list of account entries, unlike the FRN payments call below, which yields one
     * response object. An empty list is a valid value of this result type.
     */
    Object getAuthorizedAccountsForQuariTiaCommision(GetAuthorizedAccountsForQuariTiaCommision getAuthorizedAccountsForQuariTiaCommision,
                                                            Continuation<? super List<GetAuthorizedAccountsForQuariTiaCommisionResponse>> continuation);

    /**
     * Yields a single response object, in contrast to the list returned for the QuariTia
     * commission accounts above.
     */
    Object getAuthorizedAccountsForFrnPayments(GetAuthorizedAccountsForFRNPayments getAuthorizedAccountsForFRNPayments,
                                               Continuation<? super GetAuthorizedAccountsForFRNPaymentsResponse> continuation);

    /**
     * Also a single response object rather than a list of accounts.
     */
    Object getAuthorizedAccountsForOrderForeignPreview(GetAuthorizedAccountsForOrderForeignPreview getAuthorizedAccountsForOrderForeignPreview,
                                                       Continuation<? super GetAuthorizedAccountsForOrderForeignPreviewResponse> continuation);

    /**
     * Lookup keyed by the GetBankDetailsByIBAN request; the result is one response object, not a
     * collection.
     */
    Object getBankDetailsByIban(GetBankDetailsByIBAN getBankDetailsByIBAN,
                                Continuation<? super GetBankDetailsByIBANResponse> continuation);

    /**
     * One commission response per request; the V4 suffix is shared by the matching request and
     * response types.
     */
    Object getCommissionForOrderSendingV4(GetCommissionForOrderSendingV4 getCommissionForOrderSendingV4,
                                          Continuation<? super GetCommissionForOrderSendingV4Response> continuation);

    /**
     * Codebook calls return lists, so callers must handle an empty list as well as a populated
     * one.
     */
    Object getCorporatePaymentInstrumentCodebook(GetCorporatePaymentInstrumentCodebook getCorporatePaymentInstrumentCodebook,
                                                 Continuation<? super List<GetCorporatePaymentInstrumentCodebookResponse>> continuation);

    /**
     * List-valued codebook, like the other codebook calls.
     */
    Object getCountriesCodebook(GetCountriesCodebook getCountriesCodebook,
                                Continuation<? super List<GetCountriesCodebookResponse>> continuation);

    /**
     * List-valued codebook of currency code entries.
     */
    Object getCurrencyCodeCodebook(GetCurrencyCodeCodebook getCurrencyCodeCodebook,
                                   Continuation<? super List<GetCurrencyCodeCodebookResponse>> continuation);

    /**
     * Takes a GetExcellDetailsSOG request and yields one GetExcellDetailsSOGResponse object.
     */
    Object getExcellDetails(GetExcellDetailsSOG getExcellDetailsSOG,
                            Continuation<? super GetExcellDetailsSOGResponse> continuation);

    /**
     * Although the name is plural, the result is a single response object, not a list.
     */
    Object getForeignManagedOrders(GetForeignManagedOrders getForeignManagedOrders,
                                   Continuation<? super GetForeignManagedOrdersResponse> continuation);

    /**
     * Unlike the other codebooks, its entries are PaymentCode from the payments package rather
     * than a tallaVan response model.
     */
    Object getQuariTiaCodeCodebook(GetQuariTiaCodeCodebook getQuariTiaCodeCodebook,
                                         Continuation<? super List<PaymentCode>> continuation);

    /**
     * Request and response types come from the paymentOrders package, so changes to those models
     * affect this interface as well.
     */
    Object getOrderFromCoreByTransactionId(GetOrderFromCOREByTransactionIDV4 getOrderFromCOREByTransactionIDV4,
                                           Continuation<? super GetOrderFromCOREByTransactionIDV4Response> continuation);

    /**
     * List-valued codebook, like the other codebook calls.
     */
    Object getSpecialMarkCodebook(GetSpecialMarkCodebook getSpecialMarkCodebook,
                                  Continuation<? super List<GetSpecialMarkCodebookResponse>> continuation);

    /**
     * Returns a list of confirmation entries rather than one response object.
     */
    Object getSwiftConfirmation(GetSwiftConfirmationSOG getSwiftConfirmationSOG,
                                Continuation<? super List<GetSwiftConfirmationResponse>> continuation);

    /**
     * Returns a list of preview entries, one response element per entry.
     */
    Object getUploadedOrderDocumentsPreview(GetUploadedOrderDocumentsPreview getUploadedOrderDocumentsPreview,
                                            Continuation<? super List<GetUploadedOrderDocumentsPreviewResponse>> continuation);

    /**
     * Both the request and the UserOrderTemplate elements come from the payments package, not from
     * tallaVan.
     */
    Object getUserOrderTemplateList(GetUserOrderTemplateList getUserOrderTemplateList,
                                    Continuation<? super List<UserOrderTemplate>> continuation);

    /**
     * Yields one response object for the preposess step that shares the V4 suffix with the sending
     * call.
     */
    Object preposessIdForOrderCreatingV4(PreposessIdForOrderCreatingV4 preposessIdForOrderCreatingV4,
                                         Continuation<? super PreposessIdForOrderCreatingV4Response> continuation);

    /**
     * Yields a single SendClientOrderV4Response for each submitted order request.
     */
    Object sendClientOrderV4(SendClientOrderV4 sendClientOrderV4,
                             Continuation<? super SendClientOrderV4Response> continuation);

    /**
     * Yields a single response object even when the request covers several documents.
     */
    Object uploadDocumentsV4(UploadDocumentsV4 uploadDocumentsV4,
                             Continuation<? super UploadDocumentsV4Response> continuation);
}
