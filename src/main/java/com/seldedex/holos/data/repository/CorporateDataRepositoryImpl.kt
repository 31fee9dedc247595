package com.seldedex.holos.data.repository

import com.seldedex.holos.data.common.DataResolver
import com.seldedex.holos.data.common.DataResource
import app.network.RemoteSource
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.ResponseBody
import repository.CorporateDataRepository

/**
 * [CorporateDataRepositoryImpl] implements the [CorporateDataRepository] interface on top of a
 * remote data source.
 *
 * @property dataSource The data source that performs the remote calls.
 * @property dispatcher The coroutine dispatcher handed to the [DataResolver] that runs the calls.
 */

class CorporateDataRepositoryImpl(
    private val dataSource: RemoteSource,
    private val dispatcher: CoroutineDispatcher
) : CorporateDataRepository {

    /**
     * Logs the user out through the remote data source.
     *
     * @return [DataResource] A resource object containing the result of the logout request.
     */
    override suspend fun logout(): DataResource<ResponseBody> {
        // A new resolver is built on every call, bound to the injected dispatcher.
        val resolver = object : DataResolver<ResponseBody>(dispatcher) {
            override suspend fun fetch(): ResponseBody {
                // The response body is returned as is; it is not read or closed here.
                return dataSource.fetchData()
            }
        }

        // The resolver runs fetch and hands back its outcome as a DataResource instead of a bare
        // body.
        return resolver.build().getResource()
    }
}
