package com.seldedex.holos.data.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi looks up this class's adapter by name: LoginRequestJsonAdapter in this package.
 */
@JsonClass(generateAdapter = true)
class LoginRequest(
    @Json(name = "username") val username: String,
    @Json(name = "password") val password: String
)
