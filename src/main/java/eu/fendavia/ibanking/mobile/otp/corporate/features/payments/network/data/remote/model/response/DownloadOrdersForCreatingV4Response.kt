/*
 * Data class for the JSON object with keys ErrorList, GridData, ResponseString and Success; every
 * property is nullable, so any key may be missing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadOrdersForCreatingV4Response(
    @Json(name = "ErrorList")
	val errorList: Map<String, String>?,
    @Json(name = "GridData")
	val gridData: List<Any>?,
    @Json(name = "ResponseString")
	val responseString: String?,
    @Json(name = "Success")
	val success: Boolean?
)
