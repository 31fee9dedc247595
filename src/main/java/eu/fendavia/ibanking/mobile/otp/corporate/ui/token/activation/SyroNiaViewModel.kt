package eu.fendavia.ibanking.mobile.otp.corporate.ui.token.activation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.seldedex.vasco.data.remote.model.BindToken
import com.seldedex.vasco.data.remote.model.GenerateSyroNiaData
import app.core2.OperationResult
import kotlinx.coroutines.launch
import repository.TokenRepository

/**
 * Each call posts Loading to its own result holder. It then posts Success with the repository
 * data, or an Error.
 */
class SyroNiaViewModel(private val tokenRepository: TokenRepository) : ViewModel() {

    /**
     * Set by bindToken. It holds null after a failure that carried no error details.
     */
    val booleanResult = MutableLiveData<OperationResult<*>?>()

    val syroNiaResult = MutableLiveData<OperationResult<*>?>()

    val serverTimeResult = MutableLiveData<OperationResult<*>?>()

    fun bindToken(
        tokenSerialNumber: String,
        derivationCode: String,
        hotpCode: String,
        deviceInfo: String,
    ) {
        // Launched in viewModelScope, so the request is cancelled when the ViewModel is cleared
        // and nothing is posted after that.
        viewModelScope.launch {
            booleanResult.k(OperationResult.Loading)
            val params = BindToken(tokenSerialNumber, derivationCode, hotpCode, deviceInfo)

            tokenRepository.bindToken(params).run {
                if (isSuccess)
                    booleanResult.k(OperationResult.Success(data))
                else
                    // A failure without error details sets null
                    booleanResult.k(error?.run { OperationResult.Error(this) })
            }
        }
    }

    fun generateSyroNiaData(tokenSerialNumber: String, hotpCode: String) {
        viewModelScope.launch {
            syroNiaResult.k(OperationResult.Loading)
            val params = GenerateSyroNiaData(tokenSerialNumber, hotpCode)
            tokenRepository.generateSyroNiaData(params).run {
                if (isSuccess)
                    syroNiaResult.k(OperationResult.Success(data))
                else
                    syroNiaResult.k(error?.run { OperationResult.Error(this) })
            }
        }
    }

    fun getServerTime() {
        viewModelScope.launch {
            serverTimeResult.k(OperationResult.Loading)
            tokenRepository.getServerTime().run {
                if (isSuccess)
                    serverTimeResult.k(OperationResult.Success(data))
                else
                    serverTimeResult.k(error?.run {
                        OperationResult.Error(this)
                    })
            }
        }
    }
}
