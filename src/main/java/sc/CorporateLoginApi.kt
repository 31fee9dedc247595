/*
 * Declares Retrofit suspend endpoints of a corporate mobile login service for tickets, legal
 * entities, authorization types, anonymous login and cached system parameters. Each call is
 * independent. Any order between them is kept by callers, not by this interface.
 */
package sc

import com.seldedex.holos.data.model.request.GetLegalEntities
import com.seldedex.holos.data.model.request.GetSecurityUUITicket
import com.seldedex.holos.data.model.request.GetTicketSP
import com.seldedex.holos.data.model.request.GetTicketUP
import com.seldedex.holos.data.model.request.SetLegalEntity
import com.seldedex.holos.data.model.request.SystemParametersRequest
import com.seldedex.holos.data.model.response.GetAuthorizationTypesResponse
import com.seldedex.holos.data.model.response.GetLegalEntitiesResult
import com.seldedex.holos.data.model.response.LoginAnonymousResponse
import com.seldedex.holos.data.model.response.SetLegalEntityResult
import com.seldedex.holos.data.model.response.systemparams.SystemParameters
import retrofit2.http.Body
import retrofit2.http.POST

interface CorporateLoginApi {
    /**
     * Returns a bare String, so the Retrofit instance needs a converter that can produce a String
     * from the response body. The same holds for fetchTicketUp and fetchSecurityUuiTicket.
     */
    @POST("Protected/Services/CorporateMobileLoginService.svc/GetTicketSP")
    suspend fun fetchTicketSp(@Body request: GetTicketSP): String
    @POST("Protected/Services/CorporateMobileLoginService.svc/GetLegalEntitiesMobile")
    suspend fun fetchLegalEntities(@Body request: GetLegalEntities): GetLegalEntitiesResult
    @POST("Protected/Services/CorporateMobileLoginService.svc/GetTicketUP")
    suspend fun fetchTicketUp(@Body request: GetTicketUP): String
    @POST("Protected/Services/CorporateMobileLoginService.svc/SetLegalEntity")
    suspend fun setLegalEntity(@Body request: SetLegalEntity): SetLegalEntityResult
    /**
     * Sends no body parameter, and the response is decoded into GetAuthorizationTypesResponse.
     */
    @POST("Protected/Services/CorporateMobileLoginService.svc/GetAuthorizationTypesForLogin")
    suspend fun fetchAuthorizationTypes(
    ): GetAuthorizationTypesResponse
    @POST("Protected/Services/CorporateMobileLoginService.svc/GetSecurityUUITicket")
    suspend fun fetchSecurityUuiTicket(@Body request: GetSecurityUUITicket): String

    /**
     * Unlike the ticket and entity calls, this takes no arguments, so the POST carries no request
     * object.
     */
    @POST("Protected/Services/CorporateMobileLoginService.svc/LoginAnonymous")
    suspend fun loginAnonymous(): LoginAnonymousResponse

    @POST("Protected/Services/CorporateMobileLoginService.svc/GetSystemParametersCached")
    suspend fun fetchSystemParameters(
        @Body request: SystemParametersRequest
    ): SystemParameters

}
