/*
 * Runs a token-based payment flow without a logged-in session. It loads the legal entities that
 * have authorized accounts, fetches the commission for an order, sends the order and sets a
 * default account, each against PaymentOrderApi. Every call starts a coroutine in viewModelScope,
 * posts Loading and then Success or Error. Most calls publish to their own SingleEventLiveData,
 * but the commission fetch goes through the base class's postLoading and postResource. Sending an
 * order and setting the default account read SessionHolder.legalEntityResult when they run, so
 * they use its ticket and principal ID as they stand at that moment.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan

import androidx.lifecycle.viewModelScope
import app.core2.OperationResult
import app.network.NetworkError
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetCommissionForOrderSendingUnauthorized
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetLegalEntitiesWithAuthorizedAccountUnauthorized
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.SendClientOrderUnauthorized
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.SetDefaultAccountByLegalEntitySOG
import kotlinx.coroutines.launch
import app.core2.AppDispatchers
import app.livedata.SingleEventLiveData
import com.seldedex.holos.data.local.dao.SystemParamsDao
import com.squareup.moshi.Moshi
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.SendClientOrderUnauthorizedResponse
import okhttp3.ResponseBody
import payment.orders.api.PaymentOrderApi
import session.SessionHolder
import text.substringBetween
import java.util.regex.Pattern

class EvneTorViewModel(
    private val repository: PaymentOrderApi,
    private val dispatchers: AppDispatchers,
    private val systemParamsDao: SystemParamsDao,
    private val moshi: Moshi,
) : ResourceViewModel<CommissionData>() {
    /**
     * Single-event holders deliver each result once, so a screen that is recreated does not see an
     * old result again.
     */
    val accountsUnauthorized = SingleEventLiveData<OperationResult<List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse>>>()
    val sendClientOrderResult = SingleEventLiveData<OperationResult<SendClientOrderUnauthorizedResponse>>()
    /**
     * Despite its name, only setDefaultAccount writes to this holder. The commission fetch reports
     * through the base class resource instead.
     */
    val commissionResult = SingleEventLiveData<OperationResult<ResponseBody>>()

    /**
     * The userId argument is sent as the company identity number (cin).
     */
    fun loadAccountsUnauthorized(userId: String?, tokenSerialNumber: String) = getAccountsUnauthorized(userId, tokenSerialNumber)

    // The commission request and the order send both pass the same "QRPR" code.
    fun requestCommissionForOrder(orderXml: String, tokenNumber: String) =
        getCommissionForOrderSendingUnauthorized("QRPR", orderXml, tokenNumber)

    fun getAccountsUnauthorized(cin: String?, tokenSerialNumber: String) {
        viewModelScope.launch {
            accountsUnauthorized.value = OperationResult.Loading
            repository.getLegalEntitiesWithAuthorizedAccount(
                GetLegalEntitiesWithAuthorizedAccountUnauthorized(
                    companyIdentityNumber = cin,
                    tokenSerialNumber = tokenSerialNumber
                )
            ).run {
                if (isSuccess()) {
                    accountsUnauthorized.value = OperationResult.Success(data)
                } else {
                    // If the call fails without an error object, nothing is posted and observers
                    // are left at Loading.
                    error?.let { accountsUnauthorized.value = OperationResult.Error(it) }
                }
            }
        }
    }

    /**
     * The order type becomes the single key of a map whose value is "NOAUTH". For example, "QRPR"
     * is sent as {"QRPR": "NOAUTH"}.
     */
    fun getCommissionForOrderSendingUnauthorized(
        orderType: String,
        orderXml: String,
        tokenNumber: String
    ) {
        viewModelScope.launch {
            postLoading()
            // The raw API result goes to the base class unchanged, which then publishes
            // CommissionData to observers.
            postResource(
                repository.getCommissionForOrder(
                    GetCommissionForOrderSendingUnauthorized(
                        orderType = mapOf(orderType to "NOAUTH"),
                        orderXmlString = orderXml,
                        tokenNumber = tokenNumber
                    )
                )
            )
        }
    }

    /**
     * A transport success can still carry a business failure (success == false). That case is
     * turned into an Error with code 5, while a transport failure forwards the API's own error.
     */
    fun sendClientOrderUnauthorized(
        orderType: String,
        orderXml: String,
        pin: String,
        principalId: String,
        sin: String,
    ) {
        viewModelScope.launch {
            sendClientOrderResult.value = OperationResult.Loading
            repository.sendClientOrder(
                SendClientOrderUnauthorized(
                    orderType = mapOf(orderType to "MTKSGN"),
                    orderXmlString = orderXml,
                    pin = pin,
                    principalId = principalId,
                    sin = sin,
                    appType = "AUTH_1",
                    ticket = SessionHolder.legalEntityResult?.ticket
                )
            ).run {
                if (isSuccess()) {
                    // A null data on a successful call is not treated as a failure; it reaches the
                    // Success branch with null.
                    if (data != null && !data!!.success) {
                        // A closed-account message in the response text wins over the generic error list
                        val pattern = Pattern.compile("Racun [0-9]+ je uga\u0161en !")
                        // Only the text between "Code" and "ErrorMessage" is searched. A null
                        // responseString or a missing segment gives a null matcher and falls
                        // through to the error list.
                        val matcher = data?.responseString?.substringBetween("Code", "ErrorMessage")
                            ?.let { pattern.matcher(it) }

                        if (matcher != null && matcher.find()) {
                            // The matched sentence itself, account number included, becomes the
                            // error message.
                            sendClientOrderResult.value =
                                OperationResult.Error(NetworkError(5, matcher.group(), null))
                        } else {
                            // Fallback message: the values of the first errorList entry, joined by
                            // joinToString with ", ". A null errorList gives a null message.
                            sendClientOrderResult.value = OperationResult.Error(
                                NetworkError(
                                    5,
                                    data?.errorList?.get(0)?.values?.joinToString(),
                                    null
                                )
                            )
                        }
                    } else {
                        sendClientOrderResult.value = OperationResult.Success(data)
                    }
                } else {
                    error?.let {
                        sendClientOrderResult.value =
                            OperationResult.Error(it)
                    }
                }
            }
        }
    }

    fun setDefaultAccount(accountNumber: String) {
        viewModelScope.launch {
            commissionResult.value = OperationResult.Loading
            repository.setDefaultAccountByLegalEntity(
                SetDefaultAccountByLegalEntitySOG(
                    accountNumber, SessionHolder.legalEntityResult?.principalID.toString()
                )
            )
                .run {
                    if (isSuccess()) {
                        // The response body is never read; callers learn only that the call
                        // succeeded.
                        commissionResult.value = OperationResult.Success(null)
                    } else {
                        error?.let { commissionResult.value = OperationResult.Error(it) }
                    }
                }
        }
    }
}
