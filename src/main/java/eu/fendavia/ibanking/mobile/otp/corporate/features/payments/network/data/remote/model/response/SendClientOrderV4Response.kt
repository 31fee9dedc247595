/*
 * Models the V4 send-order reply, where every field, `Success` included, may be absent or null.
 * `ErrorList` is a single string map here, not a list of maps.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendClientOrderV4Response(
    @Json(name = "Success")
    val success: Boolean?,
    @Json(name = "ResponseString")
    val responseString: String?,
    @Json(name = "GridData")
    val gridData: List<List<String>>?,
    @Json(name = "ErrorList")
    val errorList: Map<String, String>?
)
