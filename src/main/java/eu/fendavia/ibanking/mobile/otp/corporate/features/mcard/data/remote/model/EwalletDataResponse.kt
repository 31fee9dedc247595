/*
 * Holds four nullable strings read from capitalised JSON keys, so any key may be absent and left
 * null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.mcard.data.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi look up the class named EwalletDataResponseJsonAdapter in
 * this package.
 */
@JsonClass(generateAdapter = true)
data class EwalletDataResponse(
    @Json(name = "Root") val root: String?,
    @Json(name = "Response") val response: String?,
    @Json(name = "ErrorMessage") val errorMessage: String?,
    @Json(name = "ErrorCode") val errorCode: String?)
