/*
 * Login request body carrying pin, sin, appType and deviceTime as four required non-null JSON
 * strings.
 */
package com.seldedex.holos.data.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoginPinRequest(
    @Json(name = "pin") val pin: String,
    @Json(name = "sin") val sin: String,
    @Json(name = "appType") val appType: String,
    @Json(name = "deviceTime") val deviceTime: String
)
