/*
 * Runs token operations from TokenRepository in viewModelScope and publishes each outcome to its
 * own LiveData: binding a token, generating data from a serial number and HOTP code, and fetching
 * server time. Each call posts Loading first, then Success with the repository data or Error with
 * its error. The three results are independent, and repeated calls can interleave posts on the
 * same LiveData.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.token.activation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.seldedex.vasco.data.remote.model.BindToken
import com.seldedex.vasco.data.remote.model.GenerateSyroNiaData
import app.core2.OperationResult
import kotlinx.coroutines.launch
import repository.TokenRepository

class SyroNiaViewModel(private val tokenRepository: TokenRepository) : ViewModel() {

    val bindTokenResult = MutableLiveData<OperationResult<Boolean?>?>()

    /**
     * Star-projected, so observers must cast the Success data themselves.
     */
    val syroNiaResult = MutableLiveData<OperationResult<*>?>()

    val serverTimeResult = MutableLiveData<OperationResult<String?>?>()

    fun bindToken(
        tokenSerialNumber: String,
        derivationCode: String,
        hotpCode: String,
        deviceInfo: String,
    ) {
        // postValue hands values to the main thread asynchronously, so a quick Loading then
        // Success may be merged and observers can see only the final value.
        viewModelScope.launch {
            bindTokenResult.postValue(OperationResult.Loading)
            val params = BindToken(tokenSerialNumber, derivationCode, hotpCode, deviceInfo)

            // run makes the repository result the receiver, so isSuccess, data and error all read
            // from it.
            tokenRepository.bindToken(params).run {
                if (isSuccess())
                    bindTokenResult.postValue(OperationResult.Success(data))
                else
                    // A failure without error details sets null
                    bindTokenResult.postValue(error?.run { OperationResult.Error(this) })
            }
        }
    }

    fun generateSyroNiaData(tokenSerialNumber: String, hotpCode: String) {
        viewModelScope.launch {
            syroNiaResult.postValue(OperationResult.Loading)
            val params = GenerateSyroNiaData(tokenSerialNumber, hotpCode)
            tokenRepository.generateSyroNiaData(params).run {
                if (isSuccess())
                    syroNiaResult.postValue(OperationResult.Success(data))
                else
                    syroNiaResult.postValue(error?.run { OperationResult.Error(this) })
            }
        }
    }

    fun getServerTime() {
        viewModelScope.launch {
            serverTimeResult.postValue(OperationResult.Loading)
            tokenRepository.getServerTime().run {
                if (isSuccess())
                    serverTimeResult.postValue(OperationResult.Success(data))
                else
                    serverTimeResult.postValue(error?.run {
                        OperationResult.Error(this)
                    })
            }
        }
    }
}
