/*
 * Drives a payment-order screen for orders of type code FRN: it loads account lists and codebooks,
 * checks an order, prices it, generates a QR signature request, sends it and saves it as a
 * template. Every method starts a coroutine in viewModelScope on the main dispatcher and calls one
 * QuariTiaRepository method. The result goes into that method's own SingleEventLiveData as
 * Loading, then Success or Error. The one exception is the FRN account list, which uses the base
 * class's postLoading, postResource and job. The code enforces no call order; the screen decides
 * when each step runs, and calls that take a ticket read SessionHolder at the moment they start.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder

import androidx.lifecycle.viewModelScope
import app.core2.AppDispatchers
import app.core2.LanguagePreferences
import app.core2.OperationResult
import app.livedata.SingleEventLiveData
import app.tallavan.QuariTiaRepository
import app.network.NetworkError
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.AddUserOrderTemplateWithSingleDetail
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.CheckQuariTiaOrder
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GenerateQRSignatureRequest
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetAuthorizedAccountsForFRNPayments
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetAuthorizedAccountsForQuariTiaCommision
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetBankDetailsByIBAN
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetCommissionForOrderSendingV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetCorporatePaymentInstrumentCodebook
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetCountriesCodebook
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetCurrencyCodeCodebook
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetQuariTiaCodeCodebook
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.GetSpecialMarkCodebook
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.PreposessIdForOrderCreatingV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request.SendClientOrderV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.ForeignOrderAccount
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GenerateQRSignatureRequestResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetAuthorizedAccountsForFRNPaymentsResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetAuthorizedAccountsForQuariTiaCommisionResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetBankDetailsByIBANResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCommissionForOrderSendingV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCorporatePaymentInstrumentCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCountriesCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCurrencyCodeCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetSpecialMarkCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.PreposessIdForOrderCreatingV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.SendClientOrderV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetUserOrderTemplateList
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PaymentCode
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate
import java.util.Collections
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import session.SessionHolder

/**
 * Repeated calls to the same method start independent coroutines that write the same LiveData.
 * Whichever repository call finishes last sets the final value.
 */
class QuariTiaOrderViewModel(
    private val repository: QuariTiaRepository,
    private val dispatchers: AppDispatchers,
    private val languageUtil: LanguagePreferences
) : ResourceViewModel<GetAuthorizedAccountsForFRNPaymentsResponse>() {
    /**
     * Mutable marker that starts as "D". None of the methods below read or write it; each takes
     * its order type name as a parameter instead.
     */
    var orderType = "D"
    /**
     * None of the methods here assign this or selectedAccount, so reading either one before the
     * screen sets it throws UninitializedPropertyAccessException.
     */
    lateinit var accounts: GetAuthorizedAccountsForFRNPaymentsResponse
    lateinit var selectedAccount: ForeignOrderAccount

    /**
     * Each of these one-shot event holders moves from Loading to Success or Error. If a repository
     * result is an error with a null error object, or is neither success nor error, the holder
     * stays at Loading. Observers should not treat Loading as a final state.
     */
    val accountsForCommissionResult =
        SingleEventLiveData<OperationResult<List<GetAuthorizedAccountsForQuariTiaCommisionResponse>>>()
    val countriesForBeneficiaryResult =
        SingleEventLiveData<OperationResult<List<GetCountriesCodebookResponse>>>()
    val currencyCodeCodebook =
        SingleEventLiveData<OperationResult<List<GetCurrencyCodeCodebookResponse>>>()
    val ibanData = SingleEventLiveData<OperationResult<GetBankDetailsByIBANResponse>>()
    val templatesResult = SingleEventLiveData<OperationResult<List<UserOrderTemplate>>>()
    val quariTiaCodes =
        SingleEventLiveData<OperationResult<List<PaymentCode>>>()
    val paymentCheckResult =
        SingleEventLiveData<OperationResult<Boolean>>()
    val preposessIdForOrderCreatingV4Result =
        SingleEventLiveData<OperationResult<PreposessIdForOrderCreatingV4Response>>()
    val commissionData =
        SingleEventLiveData<OperationResult<GetCommissionForOrderSendingV4Response>>()
    val qrSignatureResult =
        SingleEventLiveData<OperationResult<GenerateQRSignatureRequestResponse>>()
    val sendOrderResult =
        SingleEventLiveData<OperationResult<SendClientOrderV4Response>>()
    val addTemplateResult =
        SingleEventLiveData<OperationResult<String>>()
    val specialMarkCodeBook =
        SingleEventLiveData<OperationResult<List<GetSpecialMarkCodebookResponse>>>()
    val paymentInstrumentCodeBook =
        SingleEventLiveData<OperationResult<List<GetCorporatePaymentInstrumentCodebookResponse>>>()

    /**
     * Builds a QR signature request for an order XML. signatureType is used twice: as the value in
     * the order-type map keyed by "FRN", and as applicationType.
     */
    fun generateQRSignature(orderXml: String, signatureType: String) {
        // Running on the main dispatcher lets LiveData.value be set directly; the repository call
        // suspends rather than blocking that thread.
        viewModelScope.launch(dispatchers.mainDispatcher) {

            qrSignatureResult.value = OperationResult.Loading

            // The ticket is null when SessionHolder has no legal entity. It is passed on as null,
            // not rejected here.
            val response = repository.generateQrSignatureRequest(
                GenerateQRSignatureRequest(
                    ticket = SessionHolder.legalEntity?.ticket,
                    orderXml = orderXml,
                    orderType = Collections.singletonMap("FRN", signatureType),
                    applicationType = signatureType
                )
            )
            // Two explicit checks are used instead of a plain else. A result that reports neither
            // success nor error leaves the Loading value in place.
            if (response.isSuccess()) {
                qrSignatureResult.value = OperationResult.Success(response.data)
            } else if (response.isError()) {
                response.error?.let {
                    qrSignatureResult.value = OperationResult.Error(it)
                }
            }
        }
    }

    /**
     * Submits the signed order XML. orderTypeName and authType form a one-entry map, so the
     * defaults send {"FRN": authType}. gridName is optional and passed through as given.
     */
    fun sendClientOrder(
        orderXml: String,
        orderTypeName: String = "FRN",
        gridName: String? = null,
        authType: String
    ) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            sendOrderResult.value = OperationResult.Loading
            val result = repository.sendClientOrder(
                SendClientOrderV4(
                    orderXmlString = orderXml,
                    orderType = Collections.singletonMap(orderTypeName, authType),
                    gridName = gridName,
                    ticket = SessionHolder.legalEntity?.ticket
                )
            )
            if (result.isSuccess()) {
                // A transport-level success can still carry a business failure. success == false
                // turns it into an Error. A null data or a null success flag does not match false,
                // so either one goes to the Success branch.
                if (result.data?.success == false) {
                    // Builds a NetworkError with code 5 and a message made by joining the
                    // errorList values with ", ". For example, {"a": "Bad IBAN", "b": "No funds"}
                    // becomes "Bad IBAN, No funds". A null errorList gives a null message.
                    sendOrderResult.value =
                        OperationResult.Error(
                            NetworkError(
                                5,
                                result.data?.errorList?.values?.joinToString(),
                                null
                            )
                        )
                } else {
                    sendOrderResult.value = OperationResult.Success(result.data)
                }
            } else if (result.isError()) {
                result.error?.let {
                    sendOrderResult.value =
                        OperationResult.Error(it)
                }
            }
        }
    }

    /**
     * Saves the order XML as a user template. The order-type map is fixed to {"FRN": "NOAUTH"}.
     */
    fun addUserTemplate(
        xml: String,
        templateName: String
    ) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            addTemplateResult.value = OperationResult.Loading

            // linkedMapOf keeps the fields in insertion order: Content, CustomName, OrderTypeCode,
            // TemplateName, IsFavorite. templateName fills both CustomName and TemplateName.
            // IsFavorite is the string "false", not a Boolean.
            val response = repository.addUserOrderTemplateWithSingleDetail(
                AddUserOrderTemplateWithSingleDetail(
                    orderType = Collections.singletonMap("FRN", "NOAUTH"),
                    orderTemplateDetailData = linkedMapOf(
                        Pair("Content", xml),
                        Pair("CustomName", templateName),
                        Pair("OrderTypeCode", "FRN"),
                        Pair("TemplateName", templateName),
                        Pair("IsFavorite", "false")
                    ),
                    ticket = SessionHolder.legalEntity?.ticket
                )
            )
            if (response.isSuccess()) {
                addTemplateResult.value = OperationResult.Success(response.data)
            } else {
                response.error?.let {
                    addTemplateResult.value = OperationResult.Error(it)
                }
            }
        }
    }

    /**
     * Asks the repository whether an order for this amount, credit account and currency passes its
     * check. The result is published as a Boolean.
     */
    fun checkQuariTiaOrder(
        amount: String,
        account: String,
        currency: String
    ) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            paymentCheckResult.value = OperationResult.Loading

            // amount is passed through as the caller's string. No parsing or formatting happens
            // here, so the caller decides the decimal format.
            val response = repository.checkQuariTiaOrder(
                CheckQuariTiaOrder(
                    amount = amount, creditAccount = account, currencyCode = currency,
                    ticket = SessionHolder.legalEntity?.ticket
                )
            )
            if (response.isSuccess()) {
                paymentCheckResult.value = OperationResult.Success(response.data)
            } else if (response.isError()) {
                response.error?.let {
                    paymentCheckResult.value = OperationResult.Error(it)
                }
            }
        }
    }

    /**
     * The only loader that uses the base ResourceViewModel pipeline instead of a dedicated
     * LiveData.
     */
    fun getAuthorizedAccountsForFRNPayment() {
        // Called before launch, so the loading state is posted at once on the calling thread,
        // before the coroutine is scheduled.
        postLoading()
        // Stores the new coroutine in the base class's job field, replacing any earlier reference.
        // An earlier request is not cancelled here.
        job = viewModelScope.launch(dispatchers.mainDispatcher) {

            val response = repository.getAuthorizedAccountsForFrnPayments(
                GetAuthorizedAccountsForFRNPayments()
            )
            // The raw repository result goes to postResource, which decides how success and
            // failure are exposed. This method does no isSuccess or isError branching.
            postResource(response)
        }
    }

    /**
     * Loads the accounts that may be charged the commission. The request carries no ticket or
     * parameters.
     */
    fun getAuthorizedAccountsForForeignCommission() {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            accountsForCommissionResult.value = OperationResult.Loading
            val response = repository.getAuthorizedAccountsForQuariTiaCommision(
                GetAuthorizedAccountsForQuariTiaCommision()
            )
            if (response.isSuccess()) {
                accountsForCommissionResult.value = OperationResult.Success(response.data)
            } else if (response.isError()) {
                response.error?.let {
                    accountsForCommissionResult.value = OperationResult.Error(it)
                }
            }
        }
    }

    /**
     * Looks up bank details for an IBAN typed by the user. The IBAN is sent as given, with no
     * local validation or normalisation.
     */
    fun getBankDetailByIBAN(iban: String) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            ibanData.value = OperationResult.Loading
            val response = repository.getBankDetailsByIban(
                GetBankDetailsByIBAN(
                    iban = iban, ticket = SessionHolder.legalEntity?.ticket
                )
            )
            if (response.isSuccess()) {
                ibanData.value = OperationResult.Success(response.data)
            } else if (response.isError()) {
                response.error?.let {
                    ibanData.value = OperationResult.Error(it)
                }
            }
        }
    }

    /**
     * Returns the Job so the caller can cancel a pending price request or wait for it, for example
     * before sending.
     */
    fun getCommissionForOrderSending(xml: String, orderTypeName: String): Job {
        return viewModelScope.launch(dispatchers.mainDispatcher) {
            commissionData.value = OperationResult.Loading
            // The order-type map pairs orderTypeName with an empty string, where sendClientOrder
            // puts the auth type. No authorisation type is given for pricing.
            val response = repository.getCommissionForOrderSending(
                GetCommissionForOrderSendingV4(
                    orderType = Collections.singletonMap(orderTypeName, ""),
                    orderXmlString = xml,
                    ticket = SessionHolder.legalEntity?.ticket
                )
            )
            if (response.isSuccess()) {
                commissionData.value = OperationResult.Success(response.data)
            } else if (response.isError()) {
                response.error?.let {
                    commissionData.value = OperationResult.Error(it)
                }
            }
        }
    }

    /**
     * Requests the country list in the language read from LanguagePreferences at call time. A
     * language change after loading only takes effect on the next call.
     */
    fun getCountriesCodebook() {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            countriesForBeneficiaryResult.value = OperationResult.Loading
            val response = repository.getCountriesCodebook(
                GetCountriesCodebook(
                    languageUtil.getLanguage()
                )
            )
            if (response.isSuccess()) {
                countriesForBeneficiaryResult.value = OperationResult.Success(response.data)
            } else if (response.isError()) {
                response.error?.let {
                    countriesForBeneficiaryResult.value = OperationResult.Error(it)
                }
            }
        }
    }

    /**
     * Loads the currency codebook. Like the other codebook calls, it sends no ticket.
     */
    fun getCurrencyCodeCodebook() {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            currencyCodeCodebook.value = OperationResult.Loading

            val response = repository.getCurrencyCodeCodebook(
                GetCurrencyCodeCodebook()
            )
            if (response.isSuccess()) {
                currencyCodeCodebook.value = OperationResult.Success(response.data)
            } else if (response.isError()) {
                response.error?.let {
                    currencyCodeCodebook.value = OperationResult.Error(it)
                }
            }
        }
    }

    /**
     * Loads the payment codes into quariTiaCodes as PaymentCode items.
     */
    fun getQuariTiaCodeCodebook() {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            quariTiaCodes.value = OperationResult.Loading
            val response = repository.getQuariTiaCodeCodebook(
                GetQuariTiaCodeCodebook()
            )
            if (response.isSuccess()) {
                quariTiaCodes.value = OperationResult.Success(response.data)
            } else if (response.isError()) {
                response.error?.let {
                    quariTiaCodes.value = OperationResult.Error(it)
                }
            }
        }
    }

    /**
     * Loads payment instruments. Its failure branch is a plain else, so any non-success result
     * with an error object becomes Error.
     */
    fun getPaymentInstrumentCodebook() {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            paymentInstrumentCodeBook.value = OperationResult.Loading
            val response = repository.getCorporatePaymentInstrumentCodebook(
                GetCorporatePaymentInstrumentCodebook()
            )
            if (response.isSuccess()) {
                paymentInstrumentCodeBook.value = OperationResult.Success(response.data)
            } else {
                response.error?.let {
                    paymentInstrumentCodeBook.value = OperationResult.Error(it)
                }
            }
        }
    }

    /**
     * Loads special marks, using the same plain-else failure handling as the payment instrument
     * loader.
     */
    fun getSpecialMarkCodebook() {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            specialMarkCodeBook.value = OperationResult.Loading
            val response = repository.getSpecialMarkCodebook(
                GetSpecialMarkCodebook()
            )
            if (response.isSuccess()) {
                specialMarkCodeBook.value = OperationResult.Success(response.data)
            } else {
                response.error?.let {
                    specialMarkCodeBook.value = OperationResult.Error(it)
                }
            }
        }
    }

    /**
     * Fetches only templates of order type FRN from the grid named CorporateUserOrderTemplates.
     */
    fun getUserOrderTemplates() {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            templatesResult.value = OperationResult.Loading
            // The filter value is a JSON array string. JSONArray().put("FRN").toString() yields
            // ["FRN"], so one filter key can hold several codes.
            val response = repository.getUserOrderTemplateList(
                GetUserOrderTemplateList(
                    filterParam = linkedMapOf(Pair("OrderTypeCode", JSONArray().put("FRN").toString())),
                    gridName = "CorporateUserOrderTemplates"
                )
            )
            if (response.isSuccess()) {
                templatesResult.value = OperationResult.Success(response.data)
            } else if (response.isError()) {
                response.error?.let {
                    templatesResult.value = OperationResult.Error(it)
                }
            }
        }
    }

    /**
     * Asks the repository for an id to use when creating an order of the given type. It returns
     * the Job so the caller can wait for the id before building the order.
     */
    fun preposessIdForOrderCreatingV4(orderTypeName: String): Job {
        return viewModelScope.launch(dispatchers.mainDispatcher) {
            preposessIdForOrderCreatingV4Result.value = OperationResult.Loading
            val response = repository.preposessIdForOrderCreating(
                request = PreposessIdForOrderCreatingV4(orderTypeName)
            )
            if (response.isSuccess()) {
                preposessIdForOrderCreatingV4Result.value = OperationResult.Success(response.data)
            } else if (response.isError()) {
                response.error?.let {
                    preposessIdForOrderCreatingV4Result.value = OperationResult.Error(it)
                }
            }
        }
    }
}
