/*
 * Runs the steps of sending a payment order and reports each one on its own live data. Almost
 * every public method starts a coroutine on the main dispatcher, posts Loading, calls one
 * PaymentOrderApi2 endpoint and then posts Success or Error. State is shared between calls:
 * prepossessIdForOrderCreating stores orderId, and paymentAuthType must be assigned before either
 * persist method runs. A refused core persist is decoded from grid rows, using column definitions
 * read through SystemParamsDao and then Moshi. executeInternalTransfer chains the ID, envelope and
 * core persist steps itself, locking and unlocking input around them and splitting results between
 * internalTransferSuccess and errorEvent.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments

import androidx.lifecycle.viewModelScope
import com.seldedex.holos.data.local.dao.SystemParamsDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.core2.AppDispatchers
import app.core2.LanguagePreferences
import app.core2.OperationResult
import app.livedata.SingleEventLiveData
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.AssetType
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.InternalTransferOrder
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.CheckDomesticPaymentOrderSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GenerateQRSignatureRequest
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetAccountTransactionPDFOSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetCommissionForOrderSendingV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.IsCreditorTemplateForPrincipalExist
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.PersistOrderInCoreSystemV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.PersistOrderInOurSystemV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.PreposessIdForOrderCreatingV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.SendClientOrderV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CreditorExistsResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GenerateQRSignatureRequestResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PersistOrderInCoreSystemV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PreposessIdForOrderCreatingV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.SendClientOrderV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.grid.SentOrdersDomesticFlat
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatValue
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toCdataElement
import extensions.buildAuthenticationMap
import errorhandling.postError
import app.payments.network.DateFormats
import kotlinx.coroutines.launch
import app.network.NetworkError
import org.json.JSONArray
import org.json.JSONObject
import app.orders.data.PersistOrderResult
import payment.orders.api.PaymentOrderApi2
import session.SessionHolder
import app.viewmodel.ResourceViewModel

/**
 * systemParamsDao serves two uses: the payment date limit, and the column layout used to read
 * refused-order grid rows. moshi is used only to turn those rows into SentOrdersDomesticFlat
 * objects.
 */
class PaymentsViewModel(
    private val repository: PaymentOrderApi2,
    private val dispatchers: AppDispatchers,
    private val languageUtil: LanguagePreferences,
    private val systemParamsDao: SystemParamsDao,
    private val moshi: Moshi,
) : ResourceViewModel<Any>() {
    /**
     * Each of these live data fields belongs to the one method that posts to it. That method posts
     * Loading first, then Success or Error.
     */
    val preposessIdLiveData = SingleEventLiveData<OperationResult<PreposessIdForOrderCreatingV4Response>>()
    val commissionLiveData = SingleEventLiveData<OperationResult<CommissionData>>()
    val qrSignatureLiveData = SingleEventLiveData<OperationResult<GenerateQRSignatureRequestResponse>>()
    val sendOrderLiveData = SingleEventLiveData<OperationResult<SendClientOrderV4Response>>()
    val persistOurSystemLiveData = SingleEventLiveData<OperationResult<PersistOrderResult>>()
    val persistCoreSystemLiveData = SingleEventLiveData<OperationResult<PersistOrderInCoreSystemV4Response>>()
    val creditorExistsLiveData = SingleEventLiveData<OperationResult<CreditorExistsResponse>>()
    val confirmationPdfLiveData = SingleEventLiveData<OperationResult<List<String>>>()
    val domesticPaymentCheckLiveData = SingleEventLiveData<OperationResult<Boolean>>()

    /** An internal transfer is being sent (the landing's inputs are locked) / it is done. */
    val disableInputEvent = SingleEventLiveData<Unit>()
    /**
     * Posted on every path that leaves executeInternalTransfer after the ID request, so the
     * landing screen is unlocked whether the transfer succeeded or failed.
     */
    val enableInputEvent = SingleEventLiveData<Unit>()
    /** The sent internal transfer: Loading, then Success; a refusal comes on [errorEvent]. */
    val internalTransferSuccess = SingleEventLiveData<OperationResult<PersistOrderInCoreSystemV4Response>>()
    /**
     * Carries both failures of executeInternalTransfer: a failed order ID request and a refused or
     * failed core persist.
     */
    val errorEvent = SingleEventLiveData<OperationResult<PersistOrderInCoreSystemV4Response>>()

    /**
     * Both persist methods read this field, so it must be assigned before they are called. Reading
     * a lateinit field that was never set throws UninitializedPropertyAccessException.
     */
    lateinit var paymentAuthType: CommissionData.AuthenticationType

    /**
     * Assigned only by prepossessIdForOrderCreating, and before that method posts Success. An
     * observer that reacts to Success can therefore read the new ID.
     */
    lateinit var orderId: String

    /** How many days ahead a payment date may lie (system parameter PaymentsMaxDate); null when it is absent. */
    suspend fun getSystemParams(): Int? = systemParamsDao.loadStringParam("PaymentsMaxDate", 1)?.toIntOrNull()

    /**
     * Posts the service's Boolean verdict on the amount, currency and credit account. A null
     * currencyCode is passed through unchanged.
     */
    fun checkDomesticPaymentOrder(amount: Double, currencyCode: String?, creditAccount: String) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            domesticPaymentCheckLiveData.postValue(OperationResult.Loading.instance)
            val request = CheckDomesticPaymentOrderSOG(amount, currencyCode, creditAccount)
            val response = repository.checkDomesticPaymentOrder(request)

            if (response.isSuccess()) {
                domesticPaymentCheckLiveData.postValue(OperationResult.Success(response.data))
            } else {
                // An Error is posted only when the response carries an error object. Every handler
                // that follows uses the same pattern.
                response.error?.run { domesticPaymentCheckLiveData.postValue(OperationResult.Error(this)) }
            }
        }
    }

    /**
     * Whether a creditor template already exists for the principal. The request may be null and is
     * passed on as it is.
     */
    fun creditorExists(request: IsCreditorTemplateForPrincipalExist?) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            creditorExistsLiveData.postValue(OperationResult.Loading.instance)
            val response = repository.isCreditorTemplateForPrincipalExist(request)

            if (response.isSuccess()) {
                creditorExistsLiveData.postValue(OperationResult.Success(response.data))
            } else {
                response.error?.run { creditorExistsLiveData.postValue(OperationResult.Error(this)) }
            }
        }
    }

    /**
     * Null account numbers or references are sent as empty strings. On success the result is a
     * list of strings.
     */
    fun downloadConfirmationPDF(accountNumber: String?, reference: String?) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            confirmationPdfLiveData.postValue(OperationResult.Loading.instance)
            val request = GetAccountTransactionPDFOSOG(accountNumber.orEmpty(), reference.orEmpty())
            val response = repository.getAccountTransactionPdf(request)

            if (response.isSuccess()) {
                confirmationPdfLiveData.postValue(OperationResult.Success(response.data))
            } else {
                response.error?.run { confirmationPdfLiveData.postValue(OperationResult.Error(this)) }
            }
        }
    }

    fun generateQRSignature(
        orderType: String?,
        orderXml: String,
        applicationType: String?,
    ) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            qrSignatureLiveData.postValue(OperationResult.Loading.instance)
            // The authentication map is built from the order type and the application type. This
            // request, like the commission and send-order requests, uses the legal-entity ticket.
            val request = GenerateQRSignatureRequest(
                orderXml,
                buildAuthenticationMap(orderType, applicationType),
                applicationType.orEmpty(),
                SessionHolder.legalEntityResult?.ticket,
            )
            val response = repository.generateQrSignature(request)

            if (response.isSuccess()) {
                qrSignatureLiveData.postValue(OperationResult.Success(response.data))
            } else {
                response.error?.run { qrSignatureLiveData.postValue(OperationResult.Error(this)) }
            }
        }
    }

    fun getCommissionForOrderSendingV4(orderType: String, orderXml: String) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            commissionLiveData.postValue(OperationResult.Loading.instance)
            // Commission is always requested under the NOAUTH authentication type, whatever type
            // the order will later be sent with.
            val data = GetCommissionForOrderSendingV4(
                buildAuthenticationMap(orderType, "NOAUTH"),
                orderXml,
                SessionHolder.legalEntityResult?.ticket,
            )
            val response = repository.getCommissionForOrderSending(data)
            if (response.isSuccess()) {
                commissionLiveData.postValue(OperationResult.Success(response.data))
            } else {
                response.error?.run { commissionLiveData.postValue(OperationResult.Error(this)) }
            }
        }
    }

    fun persistOrderInCoreSystemV4(orderType: String, orderXml: String) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            persistCoreSystemLiveData.postValue(OperationResult.Loading.instance)
            // If the chosen authentication type has no code, the coroutine stops here and posts
            // nothing after Loading.
            val authenticationTypeCode = paymentAuthType.authenticationTypeCode ?: return@launch
            // Both persist-in-core requests use the login ticket, not the legal-entity ticket.
            val request = PersistOrderInCoreSystemV4(
                "SentOrdersDomesticFlat",
                buildAuthenticationMap(orderType, authenticationTypeCode),
                orderXml,
                SessionHolder.loginResponse?.ticket,
            )
            val response = repository.persistOrderInCoreSystem(request)
            if (response.isSuccess()) {
                val data = response.data
                if (data != null) {
                    // The call can succeed at the transport level while the order itself is
                    // refused. In that case success is false and the reason must be read from
                    // gridData or errorList.
                    if (data.success) {
                        persistCoreSystemLiveData.postValue(OperationResult.Success(data))
                    } else {
                        val grid = data.gridData
                        // Turn each grid row into a JSON object keyed by the stored column names
                        val json = JSONArray(grid)
                        val array = JSONArray()
                        var sentOrdersFlat: SentOrdersDomesticFlat? = null
                        if (json.length() > 0) {
                            // The returned object's columns give, by position, the name and data
                            // type of each cell in a row.
                            val params = systemParamsDao.deleteByName("SentOrdersDomesticFlat")

                            for (i in 0 until json.length()) {
                                JSONObject().run {
                                    // mapIndexed is used only for its side effect of filling the
                                    // JSONObject. A column whose name is null leaves its cell out.
                                    // Example: columns [OrderId, CoreMessage] and the row ["77", "
                                    // Rejected "] give {"OrderId": "77", "CoreMessage": " Rejected
                                    // "}, after formatValue has formatted each cell by its data
                                    // type and the two date formats.
                                    params.columns.mapIndexed { index, column ->
                                        column.columnName?.run {
                                            put(
                                                this,
                                                formatValue(
                                                        json.getJSONArray(i).getString(index),
                                                        column.dataType,
                                                        DateFormats.dateTimeFormat,
                                                        DateFormats.dateFormat,
                                                    ),
                                            )
                                        }
                                    }
                                    array.put(this)
                                }
                            }

                            // Moshi needs a parameterized type to decode a JSON list into
                            // List<SentOrdersDomesticFlat>.
                            val type = Types.newParameterizedType(
                                List::class.java,
                                SentOrdersDomesticFlat::class.java,
                            )
                            val adapter = moshi.adapter<List<SentOrdersDomesticFlat>>(type)
                            // Only the first decoded row is used. An empty list gives null.
                            sentOrdersFlat = adapter.fromJson(array.toString())!!.getOrNull(0)
                        }
                        // A readable coreMessage from the first row wins and is trimmed. Otherwise
                        // the errorList values are joined with no separator, and an empty or
                        // absent list yields an empty message. Both cases use error code 4.
                        if (sentOrdersFlat != null && sentOrdersFlat.coreMessage.isValidText()) {
                            persistCoreSystemLiveData.postValue(
                                OperationResult.Error(
                                    NetworkError(4, sentOrdersFlat.coreMessage?.trim(), null),
                                ),
                            )
                        } else {
                            persistCoreSystemLiveData.postValue(
                                OperationResult.Error(
                                    NetworkError(4, data.errorList?.values?.joinToString("") ?: "", null),
                                ),
                            )
                        }
                    }
                }
            } else {
                // Transport failures here go through postError, unlike the other handlers, which
                // wrap the error in OperationResult.Error directly.
                response.error?.run { postError(this, persistCoreSystemLiveData) }
            }
        }
    }

    fun persistOrderInOurSystemV4(
        orderType: String,
        orderXml: String,
        encryptedOrder: String?,
    ) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            persistOurSystemLiveData.postValue(OperationResult.Loading.instance)
            // As in the core persist, a missing authentication code ends the call after Loading.
            val authenticationTypeCode = paymentAuthType.authenticationTypeCode ?: return@launch
            val request = PersistOrderInOurSystemV4(
                encryptedOrder,
                languageUtil.getLanguage(),
                buildAuthenticationMap(orderType, authenticationTypeCode),
                orderXml,
                SessionHolder.loginResponse?.ticket,
            )
            val response = repository.persistOrderInOurSystem(request)
            if (response.isSuccess()) {
                val data = response.data
                if (data != null) {
                    // A non-null smsSession is posted as Success immediately, without checking the
                    // nested success flag.
                    if (data.smsSession != null) {
                        persistOurSystemLiveData.postValue(OperationResult.Success(data))
                    } else {
                        // When there is no smsSession and no nested data, nothing is posted after
                        // Loading. When the nested result is not successful, its errorList values
                        // are joined with no separator into an Error with code 4.
                        data.data?.let {
                            if (!it.success) {
                                persistOurSystemLiveData.postValue(
                                    OperationResult.Error(NetworkError(4, it.errorList?.values?.joinToString("") ?: "", null)),
                                )
                            } else {
                                persistOurSystemLiveData.postValue(OperationResult.Success(data))
                            }
                        }
                    }
                }
            } else {
                response.error?.run { persistOurSystemLiveData.postValue(OperationResult.Error(this)) }
            }
        }
    }

    fun prepossessIdForOrderCreating(orderType: String?) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            preposessIdLiveData.postValue(OperationResult.Loading.instance)
            val request = PreposessIdForOrderCreatingV4(
                orderType.orEmpty(),
            )
            val response = repository.preposessIdForOrderCreating(request)

            if (response.isSuccess()) {
                // orderId is set before Success is posted, so the new ID is readable when the
                // event arrives. A null data object leaves the previous value in place.
                response.data?.let { orderId = it.orderID }
                preposessIdLiveData.postValue(OperationResult.Success(response.data))
            } else {
                response.error?.run { preposessIdLiveData.postValue(OperationResult.Error(this)) }
            }
        }
    }

    fun sendClientOrder(
        orderXml: String,
        orderType: String?,
        applicationType: String?,
    ) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            sendOrderLiveData.postValue(OperationResult.Loading.instance)
            val request = SendClientOrderV4(
                orderXml,
                buildAuthenticationMap(orderType, applicationType),
                ticket = SessionHolder.legalEntityResult?.ticket,
            )
            val response = repository.sendClientOrder(request)

            if (response.isSuccess()) {
                // Only an explicit success of false counts as a refusal. Null data, or a success
                // that is not false, is posted as Success.
                if (response.data?.success == false) {
                    val res = response.data?.gridData
                    // The tenth cell of the first grid row holds the message when it is non-empty.
                    // Otherwise the errorList values are joined with joinToString's default ", "
                    // separator, not the empty separator used elsewhere. Both cases use error code
                    // 5.
                    if (!res.isNullOrEmpty() && res[0][9].isNotEmpty()) {
                        sendOrderLiveData.postValue(OperationResult.Error(NetworkError(5, res[0][9], null)))
                    } else {
                        sendOrderLiveData.postValue(
                            OperationResult.Error(
                                NetworkError(5, response.data?.errorList?.values?.joinToString(), null),
                            ),
                        )
                    }
                } else {
                    sendOrderLiveData.postValue(OperationResult.Success(response.data))
                }
            } else {
                response.error?.run { sendOrderLiveData.postValue(OperationResult.Error(this)) }
            }
        }
    }

    /**
     * Sends an internal transfer between the entity's own accounts and cards: a new order ID, the
     * order's envelope, then the order persisted in the core system under the first authentication
     * type of [commission] (NOAUTH when it names none).
     */
    fun executeInternalTransfer(order: InternalTransferOrder, commission: CommissionData?) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            // Input is locked before any network call. Every later exit posts enableInputEvent to
            // undo this.
            disableInputEvent.postValue(Unit)
            internalTransferSuccess.postValue(OperationResult.Loading.instance)
            // Example: a debit account and a credit card, both in RSD, give "INTTRCA" and
            // "RSDRSD". The type is used both for the ID request and inside the envelope.
            val (orderType, currencies) = internalTransferTypes(order)
            val idResponse = repository.preposessIdForOrderCreating(PreposessIdForOrderCreatingV4(orderType))
            val id = idResponse.data?.orderID
            // A successful response without an orderID is treated as a failure. An Error is posted
            // only if the response carries an error, but input is unlocked either way.
            if (!idResponse.isSuccess() || id == null) {
                idResponse.error?.run { errorEvent.postValue(OperationResult.Error(this)) }
                enableInputEvent.postValue(Unit)
                return@launch
            }
            // The order object is changed in place: it receives the new ID, the order type as its
            // comment, and the built envelope as its memo.
            order.orderId = id
            order.comment = orderType
            val debit = order.debitAsset
            val credit = order.creditAsset
            // For a credit account its number is sent, for a card its asset ID.
            val creditAccount = if (credit?.assetType == AssetType.CREDIT_ACCOUNT) credit.number else credit?.ID
            // Each optional element is left out when its value is null. For example, a debit asset
            // with no numeric currency code produces no DebitCurrencyCode element, while Type and
            // Amount are always present.
            order.memo = "<OrderEnvelope><Order Id=\"$id\" Type=\"$orderType\"><Data>" +
                currencies.toCdataElement("Type") +
                (debit?.ID?.toCdataElement("DebitAccountID") ?: "") +
                order.amount.toCdataElement("Amount") +
                (creditAccount?.toCdataElement("CreditAccount") ?: "") +
                (debit?.currencyCodeNumeric?.toCdataElement("DebitCurrencyCode") ?: "") +
                (credit?.currencyCodeNumeric?.toCdataElement("CreditCurrencyCode") ?: "") +
                "</Data></Order></OrderEnvelope>"
            // The first authentication type listed in the commission is used. A null commission,
            // which is what deleteSavingsOrder passes, or an empty list falls back to NOAUTH.
            val authentication = commission?.authenticationTypes?.firstOrNull()?.authenticationTypeCode ?: "NOAUTH"
            val response = repository.persistOrderInCoreSystem(
                PersistOrderInCoreSystemV4(
                    "SentOrdersDomesticFlat",
                    buildAuthenticationMap(orderType, authentication),
                    order.memo,
                    SessionHolder.loginResponse?.ticket,
                ),
            )
            val data = response.data
            // Success requires both a successful call and an order-level success of true. A
            // successful call with success false or with null data becomes an Error with code 4,
            // built from the errorList values joined with no separator.
            when {
                response.isSuccess() && data?.success == true -> internalTransferSuccess.postValue(OperationResult.Success(data))
                response.isSuccess() -> errorEvent.postValue(
                    OperationResult.Error(NetworkError(4, data?.errorList?.values?.joinToString("") ?: "", null)),
                )
                else -> response.error?.run { errorEvent.postValue(OperationResult.Error(this)) }
            }
            // Reached after every branch of the when, so input is unlocked whatever the persist
            // outcome was.
            enableInputEvent.postValue(Unit)
        }
    }

    /** Closing a savings account: its locked amount goes to the chosen account as an internal transfer. */
    fun deleteSavingsOrder(order: InternalTransferOrder) = executeInternalTransfer(order, null)

    /** The order type and the currency pair of a transfer, by the kinds of its two sides and whether both are in RSD. */
    private fun internalTransferTypes(order: InternalTransferOrder): Pair<String, String> {
        val debit = order.debitAsset
        val credit = order.creditAsset
        // The transfer counts as domestic only when both sides are present and both are in RSD. A
        // missing side always makes it non-domestic.
        val domestic = debit?.currencyCode == "RSD" && credit?.currencyCode == "RSD"
        return when {
            // Account to account: both in RSD gives "INTTR" with "RSDRSD". Any other currency
            // pair, for example EUR to RSD, gives "INTTRCD" with "FRNFRN".
            debit?.assetType == AssetType.DEBIT_ACCOUNT && credit?.assetType == AssetType.CREDIT_ACCOUNT ->
                if (domestic) "INTTR" to "RSDRSD" else "INTTRCD" to "FRNFRN"
            // Account to card and card to account share one type pair: "INTTRCA" when domestic,
            // "INTTRCCD" otherwise. Any other combination, such as card to card, gives two empty
            // strings, and those empty strings are then sent as the order type.
            debit?.assetType == AssetType.DEBIT_ACCOUNT && credit?.assetType == AssetType.CREDIT_CARD ||
                debit?.assetType == AssetType.DEBIT_CARD && credit?.assetType == AssetType.CREDIT_ACCOUNT ->
                if (domestic) "INTTRCA" to "RSDRSD" else "INTTRCCD" to "FRNFRN"
            else -> "" to ""
        }
    }
}
