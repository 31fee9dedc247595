/*
 * Holds four nullable properties, a list of string lists and three strings, each read and written
 * under the JSON key given in its @Json annotation.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteOrderPackagesV4(

	@Json(name="packageIdVersionPairs")
	val packageIdVersionPairs: List<List<String>>?,

	@Json(name="flowOrderType")
	val flowOrderType: String?,

	@Json(name="authenticationType")
	val authenticationType: String?,

	@Json(name="ticket")
	val ticket: String?
)
