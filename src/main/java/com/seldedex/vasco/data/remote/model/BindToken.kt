/*
 * Data class holding a token serial number, a derivation code and an HOTP code, plus an optional
 * device info that defaults to null.
 */
package com.seldedex.vasco.data.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BindToken(
        @Json(name = "tokenSerialNumber")val tokenSerialNumber: String,
        @Json(name = "derivationCode")val derivationCode: String,
        @Json(name = "hotpCode")val hotpCode: String,
        @Json(name = "deviceInfo")val deviceInfo: String? = null
)
