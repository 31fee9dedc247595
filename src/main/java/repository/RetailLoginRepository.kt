/*
 * Every result type is nullable inside its DataResource, so callers must handle a resource that
 * succeeds yet carries null. The ticket calls answer bare Strings rather than response objects,
 * and two calls take no request at all.
 */
package repository

import com.seldedex.holos.data.common.DataResource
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

/** The login calls: tickets, legal entities, authorization types, anonymous login and system parameters. */
interface RetailLoginRepository {
    /**
     * The SP ticket as a String; it may be null even on success.
     */
    suspend fun getTicketSP(request: GetTicketSP): DataResource<String?>

    suspend fun getLegalEntities(request: GetLegalEntities): DataResource<GetLegalEntitiesResult?>

    suspend fun getTicketUP(request: GetTicketUP): DataResource<String?>

    suspend fun setLegalEntity(request: SetLegalEntity): DataResource<SetLegalEntityResult?>

    /**
     * Takes no request, as does loginAnonymous below.
     */
    suspend fun getAuthorizationTypesForLogin(): DataResource<GetAuthorizationTypesResponse?>

    suspend fun getSecurityUUITicket(request: GetSecurityUUITicket): DataResource<String?>

    suspend fun loginAnonymous(): DataResource<LoginAnonymousResponse?>

    /**
     * System parameters for the given request, nullable like every other result here.
     */
    suspend fun getSystemParameters(request: SystemParametersRequest): DataResource<SystemParameters?>
}
