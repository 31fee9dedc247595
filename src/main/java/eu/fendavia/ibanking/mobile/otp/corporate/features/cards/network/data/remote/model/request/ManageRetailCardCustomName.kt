/*
 * Request body holding a card number and its custom name; both fields are optional and default to
 * null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ManageRetailCardCustomName(
    @Json(name = "cardNumber")
    val cardNumber: String? = null,
    @Json(name = "customName")
    val customName: String? = null
)
