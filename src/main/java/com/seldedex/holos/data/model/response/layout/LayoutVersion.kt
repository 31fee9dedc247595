/*
 * Holds one layout version read from JSON: a required page list plus optional metadata, type tag,
 * major and minor numbers, and a width of unspecified shape.
 */
package com.seldedex.holos.data.model.response.layout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LayoutVersion(
        @Json(name = "Metadata") val metadata: Metadata?,
        @Json(name = "Pages") val pages: List<Page>,
        @Json(name = "__type") val type: String?,
        @Json(name = "VersionMajor") val versionMajor: Int?,
        @Json(name = "VersionMinor") val versionMinor: Int?,
        @Json(name = "Width") val width: Any?
)
