/*
 * Holds the request body: language and option are both non-null strings, written under those exact
 * JSON keys.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetP2PEWalletDataSOG(
    @Json(name ="language") val language: String,
    @Json(name ="option") val option: String
)
