/*
 * ContentHash and IsLatest are declared non-null, while LayoutVersion and __type are nullable; the
 * @Json annotations supply the JSON key names.
 */
package com.seldedex.holos.data.model.response.layout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HolosLayout(
    @Json(name = "ContentHash") val contentHash: String,
    @Json(name = "IsLatest")    val isLatest: Boolean,
    @Json(name = "LayoutVersion") val layoutVersion: LayoutVersion?,
    @Json(name = "__type")      val type: String?
)
