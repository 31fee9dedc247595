/*
 * Data class pairing a token serial number with an HOTP code, both required.
 */
package com.seldedex.vasco.data.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateSyroNiaData(
    @Json(name = "tokenSerialNumber") val tokenSerialNumber: String,
    @Json(name = "hotpCode") val hotpCode: String
)
