/*
 * Holds the four nullable members of a DownloadOrderPackageV4Response JSON object; @Json maps each
 * lowercase property to its capitalized key, such as success to Success.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadOrderPackageV4Response(
    @Json(name = "ErrorList")
	val errorList: Map<String, String>?,
    @Json(name = "GridData")
	val gridData: List<Any>?,
    @Json(name = "ResponseString")
	val responseString: String?,
    @Json(name = "Success")
	val success: Boolean?
)
