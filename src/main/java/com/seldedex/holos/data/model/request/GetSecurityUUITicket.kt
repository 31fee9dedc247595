/*
 * Request body pairing a uui with a secTicket, both required non-null strings in its JSON.
 */
package com.seldedex.holos.data.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetSecurityUUITicket(
    @Json(name = "uui") val uui: String,
    @Json(name = "secTicket") val secTicket: String
)
