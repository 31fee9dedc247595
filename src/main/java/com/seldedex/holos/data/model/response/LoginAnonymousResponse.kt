/*
 * Holds the RequestToken value of the anonymous login response; the token may be null or absent.
 */
package com.seldedex.holos.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginAnonymousResponse(
    @Json(name = "RequestToken")
    val requestToken: String?
)
