/*
 * Request body holding a single required, mutable culture string for JSON.
 */
package com.seldedex.holos.data.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetLanguageRequest(
    @Json(name = "culture") var culture: String
)
