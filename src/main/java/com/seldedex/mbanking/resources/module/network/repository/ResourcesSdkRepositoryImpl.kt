/*
 * Wraps a resources API in suspend calls that run through performNetworkOperation on the IO
 * dispatcher, one fetching version info and one opening the resources zip as an InputStream.
 */
package com.seldedex.mbanking.resources.module.network.repository

import repository.ResourcesRepository
import app.resources3.ResourcesRepositoryImpl
import com.seldedex.mbanking.resources.utils.performNetworkOperation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ResourcesSdkRepositoryImpl(api: ResourcesRepositoryImpl) {

    /**
     * Typed as ResourcesRepository, so only that interface's methods are used.
     */
    private val api: ResourcesRepository  = api
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    suspend fun getResourcesVersionInfo(requestUrl: String) = performNetworkOperation(dispatcher) {
        api.getResourcesVersions(requestUrl)
    }

    suspend fun getResourcesZipFile(requestUrl: String) = performNetworkOperation(dispatcher) {
        api.downloadResources(requestUrl).source().inputStream()
    }
}
