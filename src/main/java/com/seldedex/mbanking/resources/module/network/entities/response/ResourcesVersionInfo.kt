/*
 * Groups the version info for languages, for each style and image entry, and the preference key it
 * is stored under.
 */
package com.seldedex.mbanking.resources.module.network.entities.response

data class ResourcesVersionInfo(
        val languages: VersionInfo?,
        val styles: Map<String, VersionInfo>,
        val images: Map<String, VersionInfo>,
) {

    companion object {
        internal const val SHARED_PREFERENCE_KEY = "_resources_version_info"
    }
}
