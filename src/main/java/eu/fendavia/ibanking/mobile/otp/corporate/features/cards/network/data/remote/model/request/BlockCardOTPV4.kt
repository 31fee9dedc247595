/*
 * Request body with one optional cardId, null when absent, read and written through
 * BlockCardOTPV4JsonAdapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockCardOTPV4(
    @Json(name = "cardId")
    val cardId: String? = null
)
