/*
 * Holds the single string that a JSON response carries under the MTKRO key.
 */
package com.seldedex.holos.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAuthorizationTypesResponse(
    @Json(name ="MTKRO")
    val mtkRo: String
)
