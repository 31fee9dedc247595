/*
 * Declares three POST calls to the corporate login service: reading the server time as a string
 * with no request body, binding a token with a boolean result, and getting SyroNiaData from a
 * GenerateSyroNiaData request.
 */
package app.vasco.network

import com.seldedex.vasco.data.remote.model.BindToken
import com.seldedex.vasco.data.remote.model.GenerateSyroNiaData
import com.seldedex.vasco.data.remote.model.SyroNiaData
import retrofit2.http.Body
import retrofit2.http.POST

interface TokenApi {
    @POST("Protected/Services/CorporateMobileLoginService.svc/GetServerTime")
    suspend fun getServerTime(): String

    @POST("Protected/Services/CorporateMobileLoginService.svc/BindToken")
    suspend fun bindToken(@Body request: BindToken): Boolean

    @POST("Protected/Services/CorporateMobileLoginService.svc/GenerateSyroNiaData")
    suspend fun generateSyroNiaData(@Body request: GenerateSyroNiaData): SyroNiaData
}
