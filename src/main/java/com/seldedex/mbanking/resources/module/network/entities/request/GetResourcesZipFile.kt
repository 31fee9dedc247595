/*
 * Wraps the resources zip file path, which url() returns unchanged.
 */
package com.seldedex.mbanking.resources.module.network.entities.request

data class GetResourcesZipFile(val resourcesZipFilePath: String) {
    fun url(): String {
        return resourcesZipFilePath
    }
}
