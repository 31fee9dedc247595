/*
 * Loads CAS-related data for the screen: the logged-in user's alias, the contact details, and a
 * combined initial-data bundle. Each public method launches a coroutine on viewModelScope. It
 * posts Loading to its own LiveData, then posts Success or Error once the repository call returns.
 * The social identity number is read from SessionHolder on every call.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.cas

import accounts3.AccountsRemoteSource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cas.CasInitialData
import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.CasAlias
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetContactDetails
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CasAliasResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import payment.orders.api.PaymentOrderApi2
import session.SessionHolder

class JalbeTecViewModel(
    private val paymentOrderRepository: PaymentOrderApi2,
    private val accountsRepository: AccountsRemoteSource
) : ViewModel() {
    // Results exposed as LiveData
    val casAliasResult = MutableLiveData<OperationResult<CasAliasResponse?>>()
    val contactDetailsResult = MutableLiveData<OperationResult<Any>>()
    val initialDataResult = MutableLiveData<OperationResult<CasInitialData>>()

    /**
     * Fetches the CAS alias of the logged-in user.
     */
    fun casAlias() {
        viewModelScope.launch {
            casAliasResult.value = OperationResult.Loading
            // With no login response the request is still sent, using an empty social id.
            val socialId = SessionHolder.loginResponse?.socialIdentityNumber.orEmpty()
            val result = paymentOrderRepository.getCasAliases(CasAlias(socialId))
            if (result.isSuccess()) {
                // Only the first alias is kept. An empty or null list yields Success(null) rather
                // than an error.
                casAliasResult.value = OperationResult.Success(result.data?.getOrNull(0))
            } else {
                // A failed result whose error is null posts nothing, so observers keep seeing
                // Loading.
                result.error?.let {
                    casAliasResult.value = OperationResult.Error(it)
                }
            }
        }
    }

    /**
     * Loads the CAS alias and the accounts concurrently.
     */
    fun casInitialData() {
        viewModelScope.launch {
            initialDataResult.value = OperationResult.Loading
            // 1. Start both tasks concurrently.
            val aliasDeferred = async {
                val socialId = SessionHolder.loginResponse?.socialIdentityNumber.orEmpty()
                paymentOrderRepository.getCasAliases(CasAlias(socialId))
            }

            val accountsDeferred = async {
                accountsRepository.getAccountBalanceItems()
            }

            // 2. Await both before updating the UI.
            val initialData = CasInitialData(null)

            // Both requests are already running, so waiting on the alias here does not delay the
            // accounts call.
            val aliasData = aliasDeferred.await()

            // True when the alias loaded, is not empty, its account servicer is not "OTPVRS22"
            // and its account number does not contain "325".
            val aliasAtOtherServicer = if (aliasData.isSuccess() && !aliasData.data.isNullOrEmpty())
                aliasData.data.get(0)?.accountServicer != "OTPVRS22" && !aliasData.data.first()
                    .accountNumber.contains("325") else false

            // Example: an alias call that fails gives aliasAtOtherServicer false (it needs
            // isSuccess), so userRegistered becomes false. A successful alias call always yields
            // true.
            initialData.userRegistered = !(aliasData.isError() && !aliasAtOtherServicer)

            val accountsData = accountsDeferred.await()

            // Only the accounts outcome decides between Success and Error; a failed alias call
            // still produces Success.
            if(accountsData.isSuccess()) {
                initialData.accounts=accountsData.data
                initialDataResult.value = OperationResult.Success(initialData)
            } else if (accountsData.isError()) {
                // If the accounts result is an error with a null error value, null is posted.
                initialDataResult.value = accountsData.error?.let { OperationResult.Error(it) }
            }
        }
    }

    /**
     * Follows the same Loading, Success or Error sequence as casAlias, passing the response data
     * through untyped.
     */
    fun getContactDetails() {
        viewModelScope.launch {
            contactDetailsResult.value = OperationResult.Loading
            val result = paymentOrderRepository.getContactDetails(GetContactDetails())
            if (result.isSuccess()) {
                contactDetailsResult.value = OperationResult.Success(result.data)
            } else {
                result.error?.let {
                    contactDetailsResult.value = OperationResult.Error(it)
                }
            }
        }
    }


}
