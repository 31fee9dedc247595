/*
 * Wraps the version info file name, which url() returns unchanged.
 */
package com.seldedex.mbanking.resources.module.network.entities.request

data class GetResourcesVersionInfo(val resourcesVersionInfoFileName: String) {
    fun url(): String {
        return resourcesVersionInfoFileName
    }
}
