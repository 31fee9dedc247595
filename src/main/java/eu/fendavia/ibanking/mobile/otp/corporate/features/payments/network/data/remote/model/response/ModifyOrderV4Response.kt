/*
 * Models a modify-order reply in which every field is optional: a success flag, a message string,
 * rows of string cells and a string-to-string error map.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class ModifyOrderV4Response(
    @Json(name = "Success") val success: Boolean?,
    @Json(name = "ResponseString") val responseString: String?,
    @Json(name = "GridData") val gridData: List<List<String>>?,
    @Json(name = "ErrorList") val errorList: Map<String, String>?
)
