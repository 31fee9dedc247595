/*
 * Holds an optional content hash whose constructor default is null.
 */
package com.seldedex.holos.data.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SystemParametersRequest(
    @Json(name = "contentHash")
    var contentHash: String? = null
)
