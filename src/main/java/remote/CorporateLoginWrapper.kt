/*
 * Adapts the [CorporateLoginApi] to the app's RemoteApi contract by renaming. Each override passes
 * its request object, untouched, to the matching fetch or login method and returns that method's
 * answer as is, with no mapping, caching or retry. All calls suspend in the caller's coroutine.
 * The wrapper keeps no state of its own, so it imposes no call order; any order the service needs
 * lies with the callers.
 */
package remote

import app.network.RemoteApi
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
import sc.CorporateLoginApi

/**
 * The login calls of the corporate login service, each forwarded to [remoteLogin]; nothing is
 * caught, so service exceptions reach the caller.
 */
class CorporateLoginWrapper(private val remoteLogin: CorporateLoginApi) : RemoteApi {

    override suspend fun getAuthorizationTypes(): GetAuthorizationTypesResponse =
        remoteLogin.fetchAuthorizationTypes()

    override suspend fun getLegalEntities(getLegalEntities: GetLegalEntities): GetLegalEntitiesResult =
        remoteLogin.fetchLegalEntities(getLegalEntities)

    /**
     * The ticket comes back as a bare String, like the SP and UP tickets below.
     */
    override suspend fun getSecurityUUITicket(getSecurityUUITicket: GetSecurityUUITicket): String =
        remoteLogin.fetchSecurityUuiTicket(getSecurityUUITicket)

    override suspend fun getSystemParameters(systemParametersRequest: SystemParametersRequest): SystemParameters =
        remoteLogin.fetchSystemParameters(systemParametersRequest)

    override suspend fun getTicketSP(getTicketSP: GetTicketSP): String =
        remoteLogin.fetchTicketSp(getTicketSP)

    override suspend fun getTicketUP(getTicketUP: GetTicketUP): String =
        remoteLogin.fetchTicketUp(getTicketUP)

    /**
     * Needs no request object; the anonymous-login response passes through unchanged.
     */
    override suspend fun loginAnonymous(): LoginAnonymousResponse =
        remoteLogin.loginAnonymous()

    override suspend fun setLegalEntity(setLegalEntity: SetLegalEntity): SetLegalEntityResult =
        remoteLogin.setLegalEntity(setLegalEntity)
}
