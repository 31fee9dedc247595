/*
 * Names one resource file and its modification stamp, both nullable, and holds the preference keys
 * for each resource kind's version info.
 */
package com.seldedex.mbanking.resources.module.network.entities.response

data class VersionInfo(
        val fileName: String?,
        val modifiedOn: String?
                      ) {

    companion object {
        internal const val LANGUAGES_SHARED_PREFERENCE_KEY = "_languages_version_info"
        internal const val IMAGES_SHARED_PREFERENCE_KEY = "_images_version_info"
        internal const val SVG_SHARED_PREFERENCE_KEY = "_svg_version_info"
        internal const val STYLES_SHARED_PREFERENCE_KEY = "_styles_version_info"
    }
}
