/*
 * Holds three nullable properties, a list of string-to-string maps, a single string-to-string map
 * and a string, each under its @Json key.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteOrdersV4(

	@Json(name="orderIdVersionPairs")
	val orderIdVersionPairs: List<Map<String, String>>?,

	@Json(name="orderType")
	val orderType: Map<String, String>?,

	@Json(name="ticket")
	val ticket: String?
)
