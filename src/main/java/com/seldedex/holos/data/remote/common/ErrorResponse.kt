/*
 * Holds an error body's description and its map of causes, which defaults to empty when the JSON
 * omits it.
 */
package com.seldedex.holos.data.remote.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(
    @Json(name = "error_description")
    val error_description: String,
    @Json(name = "causes")
    val causes: Map<String, String> = mapOf()
)
