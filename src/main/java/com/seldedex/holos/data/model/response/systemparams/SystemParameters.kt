/*
 * Top-level system parameters response: a required isLatest flag, plus an optional content hash
 * and an optional Result.
 */
package com.seldedex.holos.data.model.response.systemparams

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemParameters(
    @Json(name = "IsLatest")
    val isLatest: Boolean,
    @Json(name = "ContentHash")
    val contentHash: String?,
    @Json(name = "Result")
    val result: Result?,
)
