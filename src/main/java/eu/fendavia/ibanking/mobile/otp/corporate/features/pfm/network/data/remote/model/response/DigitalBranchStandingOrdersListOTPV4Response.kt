/*
 * Holds the source and target account of a standing order, and both are required non-null strings
 * when parsed.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DigitalBranchStandingOrdersListOTPV4Response(
	@Json(name = "AccountFrom")
	val accountFrom: String,
	@Json(name = "AccountTo")
	val accountTo: String
)
