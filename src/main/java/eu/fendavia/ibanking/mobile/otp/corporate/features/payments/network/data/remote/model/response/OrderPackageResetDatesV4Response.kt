/*
 * Models an order-package reset-dates reply in which every field is optional: an error map,
 * untyped grid items, a message string and a success flag.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class OrderPackageResetDatesV4Response(
    @Json(name = "ErrorList") val errorList: Map<String, String>?,
    @Json(name = "GridData") val gridData: List<Any>?,
    @Json(name = "ResponseString") val responseString: String?,
    @Json(name = "Success") val success: Boolean?
)
