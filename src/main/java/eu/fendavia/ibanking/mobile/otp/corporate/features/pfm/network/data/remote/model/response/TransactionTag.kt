/*
 * Holds one tag linked to a transaction; Moshi fills it from JSON, and a key that is absent keeps
 * its -1 or empty default.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionTag(
	@Json(name = "TagID")
	val tagId: Long = -1,
	@Json(name = "Value")
	val value: String = "",
	@Json(name = "TagTransactionID")
	val tagTransactionID: Long = -1,
	@Json(name = "FctTransactionID")
	val fctTransactionID: Long = -1
)
