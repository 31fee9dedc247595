/*
 * Implements TokenRepository on top of the SyroNiaApi remote source. It covers reading the server
 * time, binding a token and generating SyroNiaData. Every method follows the same pattern, so a
 * new endpoint can copy any one of them.
 */
package com.seldedex.vasco.data.repository

import activation.SyroNiaApi
import com.seldedex.holos.data.common.DataResolver
import com.seldedex.holos.data.common.DataResource
import com.seldedex.vasco.data.remote.model.BindToken
import com.seldedex.vasco.data.remote.model.GenerateSyroNiaData
import com.seldedex.vasco.data.remote.model.SyroNiaData
import repository.TokenRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Each call wraps one SyroNiaApi request in a DataResolver bound to the injected
 * dispatcher and returns it as a DataResource.
 */
class TokenRepositoryImpl(
    private val dataSource: SyroNiaApi,
    private val dispatcher: CoroutineDispatcher,
) : TokenRepository {
    override suspend fun getServerTime(): DataResource<String> {
        val dataResolver = object : DataResolver<String>(dispatcher) {
            // fetch holds nothing but the remote call. It runs on whatever thread DataResolver
            // runs it on, which depends on the dispatcher passed in.
            override suspend fun fetch(): String {
                return dataSource.getServerTime()
            }
        }

        // A new resolver is made on every call, so this class keeps no result from one call to the
        // next.
        return dataResolver.build().getResource()
    }

    override suspend fun bindToken(token: BindToken): DataResource<Boolean> {
        val dataResolver = object : DataResolver<Boolean>(dispatcher) {
            override suspend fun fetch(): Boolean {
                // The BindToken is captured by the anonymous resolver and passed on unchanged.
                return dataSource.bindToken(token)
            }
        }

        return dataResolver.build().getResource()
    }

    override suspend fun generateSyroNiaData(data: GenerateSyroNiaData): DataResource<SyroNiaData> {
        val dataResolver = object : DataResolver<SyroNiaData>(dispatcher) {
            override suspend fun fetch(): SyroNiaData {
                return dataSource.generateSyroNiaData(data)
            }
        }

        return dataResolver.build().getResource()
    }
}
