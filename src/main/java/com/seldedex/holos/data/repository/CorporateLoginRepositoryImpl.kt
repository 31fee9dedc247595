/*
 * Wraps each remote login call in an anonymous DataResolver bound to the injected dispatcher and
 * returns the DataResource produced by build().getResource(). Most methods only override fetch to
 * forward their request to RemoteApi. getSystemParameters also uses the local DAO: it reads a
 * stored value into the request before the call, and it maps and saves a result the server marks
 * as not latest.
 */
package com.seldedex.holos.data.repository

import app.db.config.DbSystemParameters
import app.network.Mapper
import app.network.RemoteApi
import com.seldedex.holos.data.common.DataResolver
import com.seldedex.holos.data.common.DataResource
import com.seldedex.holos.data.local.dao.SystemParamsDao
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
import kotlinx.coroutines.CoroutineDispatcher
import repository.RetailLoginRepository

/**
 * The dao and mapper are used only by getSystemParameters, while every method passes dispatcher to
 * its resolver.
 */
class CorporateLoginRepositoryImpl(
    val dataSource: RemoteApi,
    val dao: SystemParamsDao,
    val mapper: Mapper<SystemParameters, DbSystemParameters>,
    val dispatcher: CoroutineDispatcher
):RetailLoginRepository {
    override suspend fun getTicketSP(request: GetTicketSP): DataResource<String?> {
        // fetch is the only override here, so the DataResource comes straight from the RemoteApi
        // value; the next five methods repeat this shape with a different call.
        return object : DataResolver<String?>(dispatcher){
            override suspend fun fetch(): String? {
                return dataSource.getTicketSP(request)
            }
        }.build().getResource()
    }

    override suspend fun getLegalEntities(request: GetLegalEntities): DataResource<GetLegalEntitiesResult?> {
        return object :DataResolver<GetLegalEntitiesResult?>(dispatcher){
            override suspend fun fetch(): GetLegalEntitiesResult? {
                return dataSource.getLegalEntities(request)
            }
        }.build().getResource()
    }

    override suspend fun getTicketUP(request: GetTicketUP): DataResource<String?> {
        return object :DataResolver<String?>(dispatcher){
            override suspend fun fetch(): String? {
                return dataSource.getTicketUP(request)
            }
        }.build().getResource()
    }

    override suspend fun setLegalEntity(request: SetLegalEntity): DataResource<SetLegalEntityResult?> {
        return object : DataResolver<SetLegalEntityResult?>(dispatcher){
            override suspend fun fetch(): SetLegalEntityResult? {
                return dataSource.setLegalEntity(request)
            }
        }.build().getResource()
    }

    /**
     * Takes no request, unlike its neighbours, and calls RemoteApi.getAuthorizationTypes.
     */
    override suspend fun getAuthorizationTypesForLogin(): DataResource<GetAuthorizationTypesResponse?> {
        return object : DataResolver<GetAuthorizationTypesResponse?>(dispatcher){
            override suspend fun fetch(): GetAuthorizationTypesResponse? {
                return dataSource.getAuthorizationTypes()
            }
        }.build().getResource()
    }

    override suspend fun getSecurityUUITicket(request: GetSecurityUUITicket): DataResource<String?> {
        return object : DataResolver<String?>(dispatcher){
            override suspend fun fetch(): String? {
                return dataSource.getSecurityUUITicket(request)
            }
        }.build().getResource()
    }

    override suspend fun loginAnonymous(): DataResource<LoginAnonymousResponse?> {
        return object : DataResolver<LoginAnonymousResponse?>(dispatcher){
            override suspend fun fetch(): LoginAnonymousResponse? {
                return dataSource.loginAnonymous()
            }
        }.build().getResource()
    }

    /**
     * The one method that touches local storage, both before the remote call and in postProcess.
     */
    override suspend fun getSystemParameters(request: SystemParametersRequest): DataResource<SystemParameters?> {
        return object : DataResolver<SystemParameters?>(dispatcher){
            override suspend fun fetch(): SystemParameters? {
                // This writes into the caller's request object, so any contentHash the caller set
                // is replaced by the value stored under key 1.
                request.contentHash=dao.loadGridName(1)
                return dataSource.getSystemParameters(request)
            }

            override suspend fun postProcess(result: SystemParameters?) {
                // Because of the safe call, a null result gives null == false, so nothing is
                // stored. A result with isLatest true is also skipped, and only an explicit false
                // is mapped and inserted.
                if(result?.isLatest==false){
                    dao.insertAll(mapper.map(result))
                }

            }
        }.build().getResource()
    }

}
