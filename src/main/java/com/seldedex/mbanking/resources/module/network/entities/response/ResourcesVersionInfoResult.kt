/*
 * Outcome of fetching resources version info, with one success case and three failure cases.
 */
package com.seldedex.mbanking.resources.module.network.entities.response

sealed class ResourcesVersionInfoResult {

    object Success: ResourcesVersionInfoResult()

    object VersionCodeError: ResourcesVersionInfoResult()

    object CacheResourcesVersionInfoError: ResourcesVersionInfoResult()

    /**
     * The only case carrying details, held in mutable vars.
     */
    data class NetworkError(
            var code: Int,
            var errorMessage: String,
            var throwable: Throwable? = null
    ): ResourcesVersionInfoResult()
}
