/*
 * Holds a nullable list of string-to-string maps and three nullable strings; only
 * authenticationType has a default, which is used when the JSON lacks that key.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadOrderPackageV4(

	@Json(name="packageIdVersionPairs")
	val packageIdVersionPairs: List<Map<String, String>>?,

	@Json(name="authenticationType")
	val authenticationType: String? = "",

	@Json(name="flowOrderType")
	val flowOrderType: String?,

	@Json(name="ticket")
	val ticket: String?
)
