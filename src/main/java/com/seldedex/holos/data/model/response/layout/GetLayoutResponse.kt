/*
 * Holds the HolosLayout read from JSON key "d" and exposes it as data.
 */
package com.seldedex.holos.data.model.response.layout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetLayoutResponse(
    // Outer envelope is { "d": {...} }
    @Json(name = "d") val data: HolosLayout
)
