/*
 * Holds a delete result read from JSON: a string-to-string error map, untyped grid rows, a message
 * and a success flag, all optional.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteOrderPackagesV4Response(
    @Json(name = "ErrorList")
    val errorList: Map<String, String>?,
    @Json(name = "GridData")
    val gridData: List<Any>?,
    @Json(name = "ResponseString")
    val responseString: String?,
    @Json(name = "Success")
    val success: Boolean?,
)
