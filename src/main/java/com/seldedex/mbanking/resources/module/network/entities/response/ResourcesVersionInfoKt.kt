/*
 * Turns each failed version-info result into a ResourcesSdkException with a fixed code and
 * message.
 */
@file:JvmName("ResourcesVersionInfoKt")

package com.seldedex.mbanking.resources.module.network.entities.response

import com.seldedex.mbanking.resources.exception.ResourcesSdkException

/**
 * Only NetworkError carries extra data, copying its code, message and throwable into ExtraData;
 * the other cases pass null.
 */
internal fun ResourcesVersionInfoResult.toResourcesSdkException(): ResourcesSdkException {
    // Success is the one subclass left to the else branch, so it yields code -1 with null extra
    // data.
    return when (this) {
        is ResourcesVersionInfoResult.VersionCodeError -> ResourcesSdkException(
                1000000,
                "Application version code doesn't match with the one provided in resources version info .js file.",
                null
        )

        is ResourcesVersionInfoResult.CacheResourcesVersionInfoError -> ResourcesSdkException(
                2000000,
                "Something went wrong with cache of resources version info .js file.",
                null
        )

        is ResourcesVersionInfoResult.NetworkError -> ResourcesSdkException(
                3000000,
                "Network error occurred, try to get resources version info .js file.",
                ResourcesSdkException.ExtraData(this.code, this.errorMessage, this.throwable)
        )

        else -> ResourcesSdkException(
                -1,
                "",
                null
        )
    }
}
